/*
 * Ender pearl item stacking to 16 that on use consumes one pearl outside creative mode, starts a
 * cooldown on this item and reports success.
 */
package unnamed;

public final class EnderPearlItem extends BaseItem {

    public EnderPearlItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
        }

        // The cooldown of 20 is set for this item every time use succeeds.
        player.getCooldownTracker().startCooldown(this, 20);

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
