package unnamed;

public final class EnderPearlItem extends Item {

    public EnderPearlItem() {
        // Pearls stack to 16.
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResult<ItemStack2> use(World3 world, Player player, EnumHand2 hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        if (!player.abilities.creative) {
            stack.shrink(1);
        }

        // The 20-tick cooldown applies in creative too, even though the stack is kept there.
        player.getCooldownTracker().setCooldown(this, 20);

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
