/*
 * Treasure-only, single-level enchantment named mending, for breakable items. Its cost window is
 * 25 to 75, so it is offered only for rolled levels in that range and only when treasure is
 * allowed.
 */
package unnamed;

public final class Mending extends Enchantment {
    public Mending(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BREAKABLE, slots);
        this.setName("mending");
    }

    @Override
    public int getMinCost(int level) {
        return level * 25;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 50;
    }

    @Override
    public boolean isTreasure() {
        return true;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
