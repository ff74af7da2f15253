/*
 * Item placed in the misc creative tab whose use on a block always reports success and does
 * nothing else.
 */
package unnamed;

public final class NoOpItem extends BaseItem {

    public NoOpItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockPos2 pos,
                                  Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        return ActionResultType.SUCCESS;
    }
}
