package unnamed;

public final class ConsumableItem extends Item {

    public ConsumableItem() {
        setCreativeTab(CreativeTabs.MISC);
    }

    /**
     * Always drawn with the enchantment glint.
     */
    @Override
    public boolean isFoil(ItemStack2 stack) {
        return true;
    }

    @Override
    public ActionResult<ItemStack2> use(World3 world, Player player, EnumHand2 hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        // Creative players keep the item. Everyone else uses one.
        if (!player.abilities.creative) {
            stack.shrink(1);
        }

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
