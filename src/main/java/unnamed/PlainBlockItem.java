/*
 * Places its BaseBlock with metadata 0 and returns FAIL at any step that does not go through, a
 * failed setBlockState included.
 */
package unnamed;

public final class PlainBlockItem extends BaseItem {
    private final BaseBlock block;

    public PlainBlockItem(BaseBlock block) {
        this.block = block;
    }

    @Override
    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        MutableBlockState state = world.getBlockState(pos);
        Block2 blockIn = state.getOwnerBlock();

        // A snow layer with fewer than one layer stays in place and forces the face to UP. Any
        // other non-replaceable block moves the target to its neighbour on the clicked face.
        if (blockIn == Blocks.SNOW_LAYER && (Integer) state.getPropertyValue(SnowLayerBlock2.LAYERS) < 1) {
            facing = Direction.UP;
        } else if (!blockIn.isReplaceable(world, pos)) {
            pos = pos.step(facing);
        }

        ItemStack2 stack = player.getHeldItem(hand);

        if (stack.isEmpty() || !player.canPlayerEdit(pos, facing, stack))
            return ActionResultType.FAIL;

        if (!world.canPlace(block, pos, false, facing, (Entity2) null)) return ActionResultType.FAIL;

        // A false result returns FAIL before any sound or shrink, so the stack stays whole.
        if (!world.setBlockState(pos, block.onBlockPlaced(world, pos, facing, hitX, hitY, hitZ, 0, player), 11))
            return ActionResultType.FAIL;

        MutableBlockState placedState = world.getBlockState(pos);

        if (placedState.getOwnerBlock() == block) {
            placedState.getOwnerBlock().onBlockPlacedBy(world, pos, placedState, player, stack);
        }

        BlockSoundType soundType = block.getSoundType();
        world.playSound(player, pos, soundType.getPlaceSoundEvent(), SoundCategory.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);

        stack.shrink(1);

        return ActionResultType.SUCCESS;
    }

}
