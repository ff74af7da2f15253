package unnamed;

public final class PassiveItem extends LaunchableItem {

    public PassiveItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResult<ItemStack2> use(World3 world, Player player, EnumHand2 hand) {
        // Always PASS. The stack is returned untouched and nothing is used up.
        return new ActionResult<>(ActionResultType.PASS, player.getHeldItem(hand));
    }
}
