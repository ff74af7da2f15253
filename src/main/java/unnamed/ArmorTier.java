/*
 * Per-material numbers for armor items. Durability is a per-slot base times the material factor,
 * and armor points are read straight from the material's array by slot index. Example: DIAMOND
 * head gives 11 * 33 = 363 durability and 3 points.
 */
package unnamed;

/**
 * Armor materials: durability factor, armor points per slot (feet, legs, chest, head) and
 * enchantability.
 */
public enum ArmorTier {
    LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 15),
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10);

    // Base durability of each slot, scaled by the material's factor.
    private static final int[] MAX_DAMAGE_ARRAY = new int[]{13, 15, 16, 11};

    /**
     * Differs from the constant name (e.g. "chainmail" for CHAIN), so getName and name() are not
     * interchangeable.
     */
    private final String name;
    private final int maxDamageFactor;
    private final int[] damageReduction;
    private final int enchantability;

    ArmorTier(String name, int maxDamageFactor, int[] damageReduction, int enchantability) {
        this.name = name;
        this.maxDamageFactor = maxDamageFactor;
        this.damageReduction = damageReduction;
        this.enchantability = enchantability;
    }

    public int getDurability(EquipmentSlot slot) {
        return MAX_DAMAGE_ARRAY[slot.getIndex()] * maxDamageFactor;
    }

    public int getDamageReduction(EquipmentSlot slot) {
        return damageReduction[slot.getIndex()];
    }

    public int getEnchantability() {
        return enchantability;
    }

    public String getName() {
        return name;
    }
}
