/*
 * Each call rolls a base price and an enchanting level. It enchants a new one-item copy of the
 * stored stack through EnchantmentHelper and adds one recipe selling it.
 */
package unnamed;

import java.util.Random;

/**
 * The villager sells an enchanted tool or armor piece (enchantment level 5 to 19) for emeralds:
 * the rolled price plus the enchantment level.
 */
public class EnchantedItemTrade implements TradeEntry {
    public final ItemStack2 enchantedItemStack;
    public final IntRange priceInfo;

    public EnchantedItemTrade(BaseItem item, IntRange price) {
        this.enchantedItemStack = new ItemStack2(item);
        this.priceInfo = price;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        // With no price range the base price is 1.
        int price = this.priceInfo == null ? 1 : this.priceInfo.getPrice(random);
        // nextInt(15) gives 0 to 14, so the level is 5 to 19.
        int level = 5 + random.nextInt(15);
        ItemStack2 sold = EnchantmentHelper.buildEnchantedItem(random, new ItemStack2(this.enchantedItemStack.getItem(), 1,
                this.enchantedItemStack.getMetadata()), level, false);
        // For example, a base price of 3 at level 12 costs 15 emeralds; the sum is capped at 64.
        recipes.add(new MerchantRecipe(new ItemStack2(Items.EMERALD, Math.min(price + level, 64), 0), sold));
    }
}
