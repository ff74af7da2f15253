/*
 * Turns a held slab and a matching half slab into the double slab, and otherwise places slabs as a
 * plain block item. onItemUse first tries the clicked block when the click hits its exposed face,
 * then the block beside the clicked face, and only then falls back to BlockItemWrapper placement.
 * tryMerge swaps in the double state once no entity blocks it.
 */
package unnamed;

/**
 * Places a half slab; using it on a half slab of the same kind and variant from the open side
 * turns that into the double slab.
 */
public class SlabItem extends BlockItemWrapper {
    private final SlabBlock2 singleSlab;
    private final SlabBlock2 doubleSlab;

    public SlabItem(Block2 block, Block2 singleSlab, Block2 doubleSlab) {
        super(block);
        this.singleSlab = (SlabBlock2) singleSlab;
        this.doubleSlab = (SlabBlock2) doubleSlab;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * Item damage becomes block metadata unchanged, so each variant places its own meta.
     */
    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return singleSlab.getSlabVariantName(stack.getMetadata());
    }

    @Override
    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand,
                                      Direction facing, float hitX, float hitY, float hitZ) {
        ItemStack2 stack = player.getHeldItem(hand);
        // Edit permission is checked for the block beside the clicked face. An empty stack or a
        // refused edit returns FAIL.
        if (!stack.isEmpty() && player.canPlayerEdit(pos.step(facing), facing, stack)) {
            Comparable<?> variant = singleSlab.getVariant(stack);
            MutableBlockState state = world.getBlockState(pos);
            if (state.getOwnerBlock() == singleSlab) {
                BlockHalf half = state.getPropertyValue(SlabBlock2.HALF);
                // Only the exposed face merges: UP on a BOTTOM half, DOWN on a TOP half, and only
                // for the held stack's variant.
                if ((facing == Direction.UP && half == BlockHalf.BOTTOM || facing == Direction.DOWN && half == BlockHalf.TOP)
                    && state.getPropertyValue(singleSlab.getVariantProperty()) == variant) {
                    if (tryMerge(stack, world, pos, player)) {
                        return ActionResultType.SUCCESS;
                    }
                }
            }
            // No half check here, so a side click beside a matching half slab also fills it.
            BlockVector next = pos.step(facing);
            MutableBlockState nextState = world.getBlockState(next);
            if (nextState.getOwnerBlock() == singleSlab && nextState.getPropertyValue(singleSlab.getVariantProperty()) == variant
                && tryMerge(stack, world, next, player)) {
                return ActionResultType.SUCCESS;
            }
            return super.onItemUse(player, world, pos, hand, facing, hitX, hitY, hitZ);
        }
        return ActionResultType.FAIL;
    }

    private boolean tryMerge(ItemStack2 stack, World2 world, BlockVector pos, EntityPlayer2 player) {
        // The low three bits pick the variant; metadata 9 gives double-slab meta 1.
        MutableBlockState doubleState = doubleSlab.getStateFromMeta(stack.getMetadata() & 7);
        AxisAlignedBB2 box = doubleState.getCollisionBoundsRaw(world, pos.x, pos.y, pos.z);
        // An entity inside the double slab's collision box cancels the merge, and onItemUse tries
        // its next option.
        if (box != null && !world.checkNoEntityCollision(box.offset(pos.x, pos.y, pos.z), null)) {
            return false;
        }
        if (world.setBlockState(pos, doubleState, 11)) {
            BlockSoundType sound = doubleSlab.getSoundType();
            world.playSound(player, pos, sound.getPlaceSoundEvent(), SoundCategory.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
            stack.shrink(1);
        }
        return true;
    }
}
