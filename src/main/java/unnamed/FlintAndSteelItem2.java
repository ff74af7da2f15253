/*
 * Flint and steel item with 64 durability that lights fire on the block next to the clicked face.
 * Permission is checked on that neighbour, fire is placed with a sound only if the neighbour is
 * air, and durability is spent on every permitted use.
 */
package unnamed;

public final class FlintAndSteelItem2 extends BaseItem {

    public FlintAndSteelItem2() {
        maxStackSize = 1;
        setMaxDamage(64);
        setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos,
                                  Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // The target is the neighbour on the clicked face, not the clicked block.
        BlockPos2 target = pos.step(facing);
        ItemStack2 stack = player.getHeldItem(hand);

        if (!player.canPlayerEdit(target, facing, stack)) {
            return ActionResultType.FAIL;
        } else {
            if (world.getBlockState(target).getMaterial() == BlockMaterial.AIR) {
                // Pitch is randomised between 0.8 and 1.2.
                world.playSound(player, target, SoundEvents.ITEM_FLINTANDSTEEL_USE, SoundCategory.BLOCKS, 1.0F, random.nextFloat() * 0.4F + 0.8F);
                world.setBlockState(target, Blocks.FIRE.getDefaultState(), 11);
            }

            // One durability is lost even when the target was not air and no fire was placed.
            stack.damageItem(1, player);
            return ActionResultType.SUCCESS;
        }
    }
}
