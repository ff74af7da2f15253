/*
 * Single-level bow enchantment with a fixed 20 to 50 cost window that refuses to combine with
 * Mending.
 */
package unnamed;

public final class ArrowInfiniteEnchantment extends Enchantment {

    public ArrowInfiniteEnchantment(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BOW, slots);
        setName("arrowInfinite");
    }

    @Override
    public int getMinCost(int level) {
        return 20;
    }

    @Override
    public int getMaxCost(int level) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public boolean isCompatible(Enchantment other) {
        // Mending is rejected first; any other enchantment falls back to the base class
        // compatibility check.
        return !(other instanceof Mending) && super.isCompatible(other);
    }
}
