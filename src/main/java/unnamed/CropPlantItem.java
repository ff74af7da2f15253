/*
 * Non-food item in the materials tab. It plants a block on top of a required block and removes one
 * item from the held stack.
 */
package unnamed;

public final class CropPlantItem extends BaseItem {
    private final Block2 placedBlock;
    private final Block2 requiredBlock;

    public CropPlantItem(final Block2 placedBlock, final Block2 stateSource) {
        this.placedBlock = placedBlock;
        this.requiredBlock = stateSource;
        this.setCreativeTab(CreativeTabs.MATERIALS);
    }

    @Override
    public ActionResultType useOn(final EntityPlayer2 player, final World2 world, final BlockVector pos, final Hand hand, final Direction facing, final float hitX, final float hitY, final float hitZ) {
        final ItemStack2 stack = player.getHeldItem(hand);
        // Fails, changing nothing, unless the top face was hit, the player may edit above, the
        // clicked block's owner equals requiredBlock and the space above is air.
        if (facing != Direction.UP || !player.canPlayerEdit(pos.step(facing), facing, stack) || world.getBlockState(pos).getOwnerBlock() != this.requiredBlock || !world.isAirBlock(pos.upNeighbor())) {
            return ActionResultType.FAIL;
        }
        // Uses the two-argument setBlockState, while BlockPlacementItem passes an extra flag
        // value.
        world.setBlockState(pos.upNeighbor(), this.placedBlock.getDefaultState());
        stack.shrink(1);
        return ActionResultType.SUCCESS;
    }
}
