/*
 * Three-level durability enchantment for breakable items that also accepts any damageable stack.
 * shouldIgnoreDamage lets callers decide whether a point of wear is skipped.
 */
package unnamed;

import java.util.Random;

public final class Unbreaking extends Enchantment {
    protected Unbreaking(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.BREAKABLE, slots);
        this.setName("durability");
    }

    @Override
    public int getMinCost(int level) {
        return 5 + (level - 1) * 8;
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canEnchant(ItemStack2 stack) {
        return stack.isDamageableItem() || super.canEnchant(stack);
    }

    /**
     * Armor first has a 60% chance of taking the damage outright. Otherwise damage is skipped when
     * nextInt(level+1) > 0, a chance of level/(level+1). At level 3 that is 3/4 for other items
     * and 0.4 × 3/4 = 30% for armor. A level below 0 makes nextInt throw.
     */
    public static boolean shouldIgnoreDamage(ItemStack2 stack, int enchantmentLevel, Random random) {
        return stack.getItem() instanceof ArmorItem && random.nextFloat() < 0.6F ? false : random.nextInt(enchantmentLevel + 1) > 0;
    }
}
