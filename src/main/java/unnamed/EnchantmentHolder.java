/*
 * Pairs an enchantment with a level as a weighted entry. The weight is the enchantment rarity's
 * weight.
 */
package unnamed;

public final class EnchantmentHolder extends WeightedEntry {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentHolder(Enchantment enchantmentIn, int levelIn) {
        super(enchantmentIn.getRarity().getWeight());
        this.enchantment = enchantmentIn;
        this.level = levelIn;
    }
}
