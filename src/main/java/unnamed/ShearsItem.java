/*
 * Shears with 238 durability. They may destroy leaves and several extra blocks, harvest only web,
 * redstone wire and tripwire, and use special dig speeds on web, leaves and wool.
 */
package unnamed;

public final class ShearsItem extends BaseItem {

    public ShearsItem() {
        this.setMaxStackSize(1);
        this.setMaxDamage(238);
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean canDestroyBlock(final ItemStack2 stack, final World2 world, final MutableBlockState state, final BlockVector pos, final EntityLivingBase2 entity) {
        final Block2 block = state.getOwnerBlock();
        // Leaves material and the listed blocks are always allowed, and anything else falls back
        // to the base rule.
        return state.getMaterial() == BlockMaterial.LEAVES || block == Blocks.WEB || block == Blocks.TALLGRASS || block == Blocks.VINE || block == Blocks.TRIPWIRE || block == Blocks.WOOL || super.canDestroyBlock(stack, world, state, pos, entity);
    }

    @Override
    public boolean canHarvestBlock(final MutableBlockState state) {
        final Block2 block = state.getOwnerBlock();
        // No base fallback here, so every other block, including leaves and wool, returns false.
        return block == Blocks.WEB || block == Blocks.REDSTONE_WIRE || block == Blocks.TRIPWIRE;
    }

    @Override
    public float getDestroySpeed(final ItemStack2 stack, final MutableBlockState state) {
        final Block2 block = state.getOwnerBlock();
        // Web and leaves are checked first and share one speed, wool has its own, and every other
        // state uses the base destroy speed.
        return (block == Blocks.WEB || state.getMaterial() == BlockMaterial.LEAVES) ? MathHelper2.toFloat(MathHelper2.mix(-1050569911) ^ MathHelper2.mix(~MathHelper2.mix(2146331830)))
            : ((block == Blocks.WOOL) ? MathHelper2.toFloat(MathHelper2.mix(1248265563) ^ MathHelper2.mix(~MathHelper2.mix(-180815196))) : super.getDestroySpeed(stack, state));
    }
}
