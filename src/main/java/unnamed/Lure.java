/*
 * Three-level enchantment named fishingSpeed, applied to whatever item type the caller passes. Its
 * minimum cost is 15 + 9·(level−1), so level 2 needs 24.
 */
package unnamed;

public final class Lure extends Enchantment {
    protected Lure(RarityLevel rarity, EnchantmentType type, EquipmentSlot... slots) {
        super(rarity, type, slots);
        this.setName("fishingSpeed");
    }

    @Override
    public int getMinCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
