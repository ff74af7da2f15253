/*
 * Feet-armor enchantment named waterWalker, with up to three levels. Its cost window runs from
 * 10·level to 10·level+15, so level 2 spans 20–35. It refuses to combine with DEPTH_STRIDER.
 */
package unnamed;

public final class DepthStrider extends Enchantment {
    public DepthStrider(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR_FEET, slots);
        this.setName("waterWalker");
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
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean checkCompatibility(Enchantment target) {
        return super.checkCompatibility(target) && target != Enchantments.DEPTH_STRIDER;
    }
}
