package unnamed;

/**
 * Eggs stack to 16.
 */
public final class EggItem extends Item {

    public EggItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MATERIALS);
    }

    @Override
    public ActionResult<ItemStack2> use(World3 world, Player player, EnumHand2 hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        // Creative players keep the egg. The same stack is returned even if its count reaches 0.
        if (!player.abilities.creative) {
            stack.shrink(1);
        }

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
