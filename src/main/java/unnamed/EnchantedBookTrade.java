/*
 * Each call gathers the non-treasure enchantments from the registry, picks one, and picks a level.
 * It then adds one recipe built from a plain book, the emerald stack and the enchanted book. If
 * the registry holds no such enchantment, nothing is added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The librarian sells a book with one random (non-treasure) enchantment at a random level for
 * a book and emeralds: 2 + rand(5 + level * 10) + 3 * level, doubled for treasure, at most 64.
 */
public class EnchantedBookTrade implements TradeEntry {
    @Override
    @SuppressWarnings("unchecked")
    public void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random) {
        List<Enchantment> candidates = new ArrayList<>();
        for (Object o : Enchantment.REGISTRY) {
            Enchantment enchantment = (Enchantment) o;
            if (!enchantment.isTreasure()) {
                candidates.add(enchantment);
            }
        }
        if (candidates.isEmpty()) {
            return;
        }
        // Each candidate is equally likely; rarity plays no part here.
        Enchantment enchantment = candidates.get(random.nextInt(candidates.size()));
        // Uniform from the minimum to the maximum level, both included; a single-level enchantment
        // always gets its minimum.
        int level = enchantment.getMinLevel() + random.nextInt(enchantment.getMaxLevel() - enchantment.getMinLevel() + 1);
        ItemStack2 book = EnchantedBookItem.createStoredEnchantment(new EnchantmentHolder(enchantment, level));
        // For example, level 3 gives 2 + (0 to 34) + 9, which is 11 to 45. Level 5 gives 17 to 71,
        // and the cap below turns anything above 64 into 64.
        int price = 2 + random.nextInt(5 + level * 10) + 3 * level;
        recipes.add(new MerchantRecipe(new ItemStack2(Items.BOOK), new ItemStack2(Items.EMERALD, Math.min(price, 64), 0), book));
    }
}
