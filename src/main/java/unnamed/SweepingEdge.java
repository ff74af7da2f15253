/*
 * Three-level weapon enchantment with a fixed translation key. Its minimum cost is 5 + 9·(level−1)
 * and its window is 15 wide.
 */
package unnamed;

public final class SweepingEdge extends Enchantment {
    public SweepingEdge(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.WEAPON, slots);
    }

    @Override
    public int getMinCost(int level) {
        return 5 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    /**
     * Ratio that grows toward 1 with level: 1 − 1/(level+1). This gives 0.5 at level 1 and 0.75 at
     * level 3.
     */
    public static float getSweepingDamageRatio(int level) {
        return 1.0F - 1.0F / (float) (level + 1);
    }

    @Override
    public String getTranslationKey() {
        return "enchantment.sweeping";
    }
}
