/*
 * Elytra item with one-per-stack, 432 durability, repair only from other elytras, and a "broken"
 * render property driven by isUsable.
 */
package unnamed;

public final class ElytraItem extends BaseItem {

    public ElytraItem() {
        maxStackSize = 1;
        setMaxDamage(432);
        setCreativeTab(CreativeTabs.TRANSPORTATION);
        addPropertyOverride(new NamespacedId("broken"), new ElytraBrokenPredicate(this));
    }

    public static boolean isUsable(ItemStack2 stack) {
        // With max damage 432, a stack stays usable up to damage 430 and counts as broken from 431
        // on.
        return stack.getItemDamage() < stack.getMaxDamage() - 1;
    }

    @Override
    public boolean isValidRepairItem(ItemStack2 stack, ItemStack2 repair) {
        return repair.getItem() == Items.ELYTRA;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        // Use is handed to ItemHelper.storeHeldItem.
        return ItemHelper.storeHeldItem(world, player, hand);
    }
}
