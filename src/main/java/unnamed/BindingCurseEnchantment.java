/*
 * Single-level enchantment for wearable items with a fixed 25 to 50 cost window, flagged both as a
 * curse and as a treasure.
 */
package unnamed;

public final class BindingCurseEnchantment extends Enchantment {

    public BindingCurseEnchantment(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.WEARABLE, slots);
        setName("binding_curse");
    }

    @Override
    public int getMinCost(int level) {
        return 25;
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
    public boolean isCurse() {
        return true;
    }

    @Override
    public boolean isTreasure() {
        return true;
    }
}
