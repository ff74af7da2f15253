/*
 * Two-level bow enchantment whose minimum cost rises by 20 per level, with a window 25 points
 * wide.
 */
package unnamed;

public final class ArrowKnockbackEnchantment extends Enchantment {

    public ArrowKnockbackEnchantment(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BOW, slots);
        setName("arrowKnockback");
    }

    @Override
    public int getMinCost(int level) {
        // Level 1 gives 12 to 37; level 2 gives 32 to 57.
        return 12 + (level - 1) * 20;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 25;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
