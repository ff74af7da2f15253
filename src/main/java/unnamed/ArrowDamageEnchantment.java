/*
 * Bow enchantment with five levels whose cost window starts 10 points higher per level and spans
 * 15 points.
 */
package unnamed;

public final class ArrowDamageEnchantment extends Enchantment {

    public ArrowDamageEnchantment(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BOW, slots);
        setName("arrowDamage");
    }

    @Override
    public int getMinCost(int level) {
        // Level 1 gives 1 to 16; level 5 gives 41 to 56.
        return 1 + (level - 1) * 10;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
