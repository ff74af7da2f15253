/*
 * Weapon enchantment named fire, with two levels. Its minimum cost starts at 10 and rises 20 per
 * level, so level 2 starts at 30.
 */
package unnamed;

public final class FireAspect extends Enchantment {

    protected FireAspect(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.WEAPON, slots);
        this.setName("fire");
    }

    @Override
    public int getMinCost(int level) {
        return 10 + 20 * (level - 1);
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
