/*
 * Single-level bow enchantment whose cost window is fixed at 20 to 50 whatever level is passed.
 */
package unnamed;

public final class ArrowFireEnchantment extends Enchantment {

    public ArrowFireEnchantment(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BOW, slots);
        setName("arrowFire");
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
}
