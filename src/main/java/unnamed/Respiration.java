/*
 * Head-armor enchantment named oxygen, with three levels. Its cost window runs from 10·level to
 * 10·level+30, which is 20–50 at level 2.
 */
package unnamed;

public final class Respiration extends Enchantment {

    public Respiration(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR_HEAD, slots);
        this.setName("oxygen");
    }

    @Override
    public int getMinCost(int level) {
        return 10 * level;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 30;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
