/*
 * Treasure-only feet-armor enchantment named frostWalker, with two levels. Its cost window runs
 * from 10·level to 10·level+15, which is 20–35 at level 2, and it refuses to combine with
 * FROST_WALKER.
 */
package unnamed;

public final class FrostWalker extends Enchantment {

    public FrostWalker(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR_FEET, slots);
        this.setName("frostWalker");
    }

    @Override
    public int getMinCost(int level) {
        return level * 10;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public boolean isTreasure() {
        return true;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public boolean checkCompatibility(Enchantment target) {
        return super.checkCompatibility(target) && target != Enchantments.FROST_WALKER;
    }
}
