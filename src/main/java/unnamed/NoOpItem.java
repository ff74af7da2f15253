package unnamed;

public final class NoOpItem extends Item {

    public NoOpItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResultType useOn(Player player, World3 world, BlockPos2 pos,
                                  EnumHand2 hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Reports SUCCESS on every block without changing anything, so the click counts as
        // handled.
        return ActionResultType.SUCCESS;
    }
}
