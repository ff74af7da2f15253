/*
 * An unstackable item in the transportation tab. Used on a block, it takes one item from the held
 * stack only when the block's state passes the rail check.
 */
package unnamed;

public final class MinecartItem extends BaseItem {
    public MinecartItem(final MinecartType minecartType) {
        // Stacks hold one; the constructor argument is not stored.
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
    }

    @Override
    public ActionResultType useOn(
            final EntityPlayer2 player,
            final World2 world,
            final BlockVector pos,
            final Hand hand,
            final Direction facing,
            final float hitX,
            final float hitY,
            final float hitZ) {
        // The state is read at the clicked position itself; the face and hit offsets are not used.
        final MutableBlockState mutableBlockState = world.getBlockState(pos);
        // Only a state accepted by BaseRailBlock.isSupportingState succeeds; otherwise the item is
        // kept.
        if (!BaseRailBlock.isSupportingState(mutableBlockState)) {
            return ActionResultType.FAIL;
        }
        // One item is consumed even in creative mode.
        player.getHeldItem(hand).shrink(1);
        return ActionResultType.SUCCESS;
    }
}
