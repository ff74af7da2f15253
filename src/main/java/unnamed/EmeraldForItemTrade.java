/*
 * Holds one item stack and an optional price range. Each call to addMerchantRecipe rolls a price
 * and adds a single recipe to the list. Only the stack's item and metadata are carried into the
 * trade.
 */
package unnamed;

import java.util.Random;

/**
 * The villager sells an item for emeralds. A positive rolled price is the emeralds one item
 * costs; a negative one is how many items one emerald buys.
 */
public class EmeraldForItemTrade implements TradeEntry {
    public final ItemStack2 itemToBuy;
    public final IntRange priceInfo;

    public EmeraldForItemTrade(BaseItem item, IntRange price) {
        this(new ItemStack2(item), price);
    }

    public EmeraldForItemTrade(ItemStack2 stack, IntRange price) {
        this.itemToBuy = stack;
        this.priceInfo = price;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        // With no price range the price is 1: one emerald for one item.
        int price = this.priceInfo == null ? 1 : this.priceInfo.getPrice(random);
        ItemStack2 emeralds;
        ItemStack2 sold;
        // For example, -4 gives one emerald for four items, and 3 gives three emeralds for one
        // item.
        if (price < 0) {
            emeralds = new ItemStack2(Items.EMERALD);
            sold = new ItemStack2(this.itemToBuy.getItem(), -price, this.itemToBuy.getMetadata());
        } else {
            emeralds = new ItemStack2(Items.EMERALD, price, 0);
            sold = new ItemStack2(this.itemToBuy.getItem(), 1, this.itemToBuy.getMetadata());
        }
        recipes.add(new MerchantRecipe(emeralds, sold));
    }
}
