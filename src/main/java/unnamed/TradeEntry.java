/*
 * One-method interface for a trade that appends an offer to a recipe list, using the given Random
 * for its rolls.
 */
package unnamed;

import java.util.Random;

/**
 * One villager trade template: adds a concrete offer, with prices rolled from its ranges, to a
 * villager's recipe list.
 */
public interface TradeEntry {
    void addMerchantRecipe(VillagerEntity merchant, MerchantRecipeList recipes, Random random);
}
