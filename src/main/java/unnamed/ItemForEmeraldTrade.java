/*
 * Adds one merchant recipe per call, trading a rolled count of the item for an emerald.
 */
package unnamed;

import java.util.Random;

/**
 * The villager buys a number of an item (rolled from the range) for one emerald.
 */
public class ItemForEmeraldTrade implements TradeEntry {
    public final BaseItem buyingItem;
    public final IntRange price;

    public ItemForEmeraldTrade(BaseItem item, IntRange price) {
        this.buyingItem = item;
        this.price = price;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        // A null price range means a count of 1; otherwise the range picks the count with the
        // given Random.
        int count = this.price == null ? 1 : this.price.getPrice(random);
        recipes.add(new MerchantRecipe(new ItemStack2(this.buyingItem, count, 0), Items.EMERALD));
    }
}
