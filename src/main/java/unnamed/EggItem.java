/*
 * Item that stacks to 16 and on use consumes one from the held stack unless the player is in
 * creative mode, always reporting success.
 */
package unnamed;

public final class EggItem extends BaseItem {

    public EggItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MATERIALS);
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
        }

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
