/*
 * Single-level digger enchantment named untouching. getMinCost ignores its level argument and
 * always returns 15. checkCompatibility refuses LOOT_BONUS_BLOCKS on top of the base rules.
 */
package unnamed;

public final class SilkTouch extends Enchantment {
    protected SilkTouch(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.DIGGER, slots);
        this.setName("untouching");
    }

    @Override
    public int getMinCost(int level) {
        return 15;
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public boolean checkCompatibility(Enchantment target) {
        return super.checkCompatibility(target) && target != Enchantments.LOOT_BONUS_BLOCKS;
    }
}
