/*
 * Treasure curse named vanishing_curse that fits every item type. It has one level and a fixed
 * cost window of 25 to 50, whatever level is asked for.
 */
package unnamed;

public final class VanishingCurse extends Enchantment {
    public VanishingCurse(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ALL, slots);
        this.setName("vanishing_curse");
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
    public boolean isTreasure() {
        return true;
    }

    @Override
    public boolean isCurse() {
        return true;
    }
}
