/*
 * Armor protection enchantment parameterized by a ProtectionType, which sets its costs, its
 * translation key and the damage it reduces. The FALL type narrows the item type to feet armor.
 * getDamageProtection gives per-source points that EnchantmentHelper.getProtectionAmount sums over
 * worn stacks. Two static helpers reduce a damage amount or a fall distance by 15% per level of
 * PROTECTION or FEATHER_FALLING.
 */
package unnamed;

public final class Protection extends Enchantment {
    public final ProtectionType type;

    public Protection(RarityLevel rarity, ProtectionType type, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR, slots);
        this.type = type;
        if (type == ProtectionType.FALL) {
            this.enchantmentType = EnchantmentType.ARMOR_FEET;
        }
    }

    @Override
    public int getMinCost(int level) {
        // Level n costs the base plus (n−1) increments, and the window is one increment wide.
        // Level 3, for instance, spans base + 2·increment to base + 3·increment.
        return this.type.getBaseMinCost() + (level - 1) * this.type.getPerLevelIncrement();
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + type.getPerLevelIncrement();
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getDamageProtection(int level, DamageSource2 source) {
        // Unblockable damage gets nothing from any type. Otherwise ALL gives level for every
        // source, FALL gives triple the level, and FIRE, EXPLOSION and PROJECTILE give double,
        // each only for its matching source. FALL matches DamageSource2.FALL by reference.
        if (source.isUnblockable()) {
            return 0;
        } else if (this.type == ProtectionType.ALL) {
            return level;
        } else if (this.type == ProtectionType.FIRE && source.isFire()) {
            return level * 2;
        } else if (this.type == ProtectionType.FALL && source == DamageSource2.FALL) {
            return level * 3;
        } else if (this.type == ProtectionType.EXPLOSION && source.isExplosion()) {
            return level * 2;
        } else {
            return this.type == ProtectionType.PROJECTILE && source.isProjectile() ? level * 2 : 0;
        }
    }

    @Override
    public String getTranslationKey() {
        return "enchantment.protect." + this.type.getName();
    }

    @Override
    public boolean checkCompatibility(Enchantment target) {
        // Two protections combine only when their types differ and one of them is FALL. For
        // example, FIRE with EXPLOSION is refused, while FIRE with FALL is allowed.
        if (target instanceof Protection) {
            Protection enchantmentprotection = (Protection) target;

            if (this.type == enchantmentprotection.type) {
                return false;
            } else {
                return this.type == ProtectionType.FALL || enchantmentprotection.type == ProtectionType.FALL;
            }
        } else {
            return super.checkCompatibility(target);
        }
    }

    /**
     * Subtracts floor(damage × level × 0.15), using the highest PROTECTION level found. For
     * example, damage 20 at level 2 loses 6, leaving 14. At level 7 and above the subtraction
     * exceeds the damage, so the result goes below zero.
     */
    public static int reduceDamageByProtection(EntityLivingBase2 entity, int damage) {
        int i = EnchantmentHelper.getEquipmentEnchantmentLevel(Enchantments.PROTECTION, entity);
        if (i > 0) {
            damage -= MathHelper.floor((float) damage * (float) i * 0.15F);
        }

        return damage;
    }

    /**
     * Applies the same 15%-per-level cut with FEATHER_FALLING, flooring the amount removed. For
     * example, distance 10.0 at level 3 loses floor(4.5) = 4, leaving 6.0.
     */
    public static double reduceFallDistance(EntityLivingBase2 entity, double distance) {
        int i = EnchantmentHelper.getEquipmentEnchantmentLevel(Enchantments.FEATHER_FALLING, entity);
        if (i > 0) {
            distance -= (double) MathHelper.floor(distance * (double) ((float) i * 0.15F));
        }

        return distance;
    }
}
