/*
 * A merchant bound to one player customer, fixed at construction; setCustomer cannot replace it.
 * Offers are kept exactly as passed to setOffers, and the world and inventory both come from that
 * customer. Using a recipe only increments its use count.
 */
package unnamed;

public final class VillagerMerchant implements Merchant {
    private final EntityPlayer2 customer;
    private MerchantRecipeList offers;
    private final TextComponent2 displayName;

    public VillagerMerchant(EntityPlayer2 customer, TextComponent2 displayName) {
        this.customer = customer;
        this.displayName = displayName;
    }

    @Override
    public EntityPlayer2 getCustomer() {
        return this.customer;
    }

    @Override
    public void setCustomer(EntityPlayer2 player) {
    }

    @Override
    public MerchantRecipeList getOffers(EntityPlayer2 player) {
        // The player argument plays no part in the result. This returns null until setOffers has
        // been called.
        return this.offers;
    }

    @Override
    public void setOffers(MerchantRecipeList offers) {
        this.offers = offers;
    }

    @Override
    public void useRecipe(MerchantRecipe recipe) {
        recipe.incrementUses();
    }

    @Override
    public void onSellingItem(ItemStack2 stack) {
    }

    @Override
    public TextComponent2 getDisplayName() {
        // A null display name falls back to a translatable villager name.
        return this.displayName != null ? this.displayName : new TranslatableComponent("entity.Villager.name");
    }

    @Override
    public World2 getWorld() {
        // Needs a non-null customer, which the constructor does not check.
        return this.customer.world;
    }

    @Override
    public BlockVector getInventory() {
        return new BlockVector(this.customer);
    }
}
