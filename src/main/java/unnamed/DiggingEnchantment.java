/*
 * Digger enchantment up to level 5 that is also allowed on shears.
 */
package unnamed;

public final class DiggingEnchantment extends Enchantment {
    protected DiggingEnchantment(RarityLevel rarityIn, EquipmentSlot... slots) {
        super(rarityIn, EnchantmentType.DIGGER, slots);
        this.setName("digging");
    }

    @Override
    public int getMinCost(int i) {
        // Level 1 costs 1, and each further level adds 10, so level 5 costs 41.
        return 1 + 10 * (i - 1);
    }

    @Override
    public int getMaxCost(int i) {
        return super.getMinCost(i) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public boolean canApplyTo(ItemStack2 stack) {
        return stack.getItem() == Items.SHEARS || super.canApplyTo(stack);
    }
}
