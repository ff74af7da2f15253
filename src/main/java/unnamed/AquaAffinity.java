/*
 * A single-level head-armor enchantment registered as waterWorker. Its cost window runs from 1 to
 * 41 for every level.
 */
package unnamed;

public final class AquaAffinity extends Enchantment {

    public AquaAffinity(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR_HEAD, slots);
        this.setName("waterWorker");
    }

    @Override
    public int getMinCost(int level) {
        return 1;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 40;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
