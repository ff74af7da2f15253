/*
 * An item that always shows the glint. Using it takes one from the held stack unless the player is
 * in creative mode.
 */
package unnamed;

public final class ExpBottleItem extends BaseItem {

    public ExpBottleItem() {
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
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        // Creative players keep the item. Everyone else uses one.
        if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
        }

        // Returns the held stack itself, possibly now empty, and always reports SUCCESS. Nothing
        // else happens on use here.
        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
