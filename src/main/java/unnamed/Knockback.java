/*
 * Weapon enchantment named knockback, with two levels. Its minimum cost starts at 5 and rises 20
 * per level, so level 2 starts at 25.
 */
package unnamed;

public final class Knockback extends Enchantment {
    protected Knockback(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.WEAPON, slots);
        this.setName("knockback");
    }

    @Override
    public int getMinCost(int level) {
        return 5 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
