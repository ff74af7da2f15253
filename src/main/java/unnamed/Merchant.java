/*
 * Contract for a trading party: it tracks the player customer, supplies and replaces its offer
 * list, hears about used recipes and sold items, and exposes its name, world and inventory.
 */
package unnamed;

public interface Merchant {
    void setCustomer(EntityPlayer2 player);

    EntityPlayer2 getCustomer();

    MerchantRecipeList getOffers(EntityPlayer2 player);

    void setOffers(MerchantRecipeList offers);

    void useRecipe(MerchantRecipe recipe);

    void onSellingItem(ItemStack2 stack);

    TextComponent2 getDisplayName();

    World2 getWorld();

    BlockVector getInventory();
}
