package unnamed;

import java.util.Random;

/**
 * The villager turns a number of one item plus an emerald into a number of another item
 * (cooking fish, for instance).
 */
public class MultiItemTrade implements TradeEntry {
    public final ItemStack2 buyingItemStack;
    public final IntRange buyingPriceInfo;
    public final ItemStack2 sellingItemstack;
    public final IntRange sellingPriceInfo;

    public MultiItemTrade(BaseItem buying, IntRange buyingPrice, BaseItem selling, IntRange sellingPrice) {
        this.buyingItemStack = new ItemStack2(buying);
        this.buyingPriceInfo = buyingPrice;
        this.sellingItemstack = new ItemStack2(selling);
        this.sellingPriceInfo = sellingPrice;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        int buying = this.buyingPriceInfo.getPrice(random);
        int selling = this.sellingPriceInfo.getPrice(random);
        recipes.add(new MerchantRecipe(new ItemStack2(this.buyingItemStack.getItem(), buying, this.buyingItemStack.getMetadata()),
                new ItemStack2(Items.EMERALD), new ItemStack2(this.sellingItemstack.getItem(), selling, this.sellingItemstack.getMetadata())));
    }
}
