/*
 * Food item that also places a block. When it is used on the top face of a required block with air
 * above, it puts another block's default state there and removes one item from the held stack.
 */
package unnamed;

public final class BlockPlacementItem extends FoodItem {

    private final Block2 placedBlock;
    private final Block2 requiredBlock;

    public BlockPlacementItem(final int nutrition, final float saturation, final Block2 placedBlock, final Block2 stateSource) {
        super(nutrition, saturation, false);
        this.placedBlock = placedBlock;
        this.requiredBlock = stateSource;
    }
    @Override
    public ActionResultType useOn(final EntityPlayer2 player, final World2 world, final BlockVector pos, final Hand hand, final Direction facing, final float hitX, final float hitY, final float hitZ) {
        final ItemStack2 stack = player.getHeldItem(hand);
        // Every check must pass: the top face was hit, the player may edit the block above, the
        // clicked block's owner is the required block, and the space above is air. Any failure
        // returns FAIL with nothing changed.
        if (facing != Direction.UP || !player.canPlayerEdit(pos.step(facing), facing, stack) || world.getBlockState(pos).getOwnerBlock() != this.requiredBlock || !world.isAirBlock(pos.upNeighbor())) {
            return ActionResultType.FAIL;
        }
        world.setBlockState(pos.upNeighbor(), this.placedBlock.getDefaultState(), 11);
        // The item is only consumed after the block has been placed.
        stack.shrink(1);
        return ActionResultType.SUCCESS;
    }
}
