/*
 * Weapon enchantment with three variants chosen by damageType: all, undead and arthropods. The
 * type indexes parallel cost tables. The damage bonus depends on the variant and the target's mob
 * type, and the arthropod variant also poisons arthropod targets. Any two DamageEnchantments are
 * incompatible.
 */
package unnamed;

public final class DamageEnchantment extends Enchantment {
    private static final String[] damageNames = new String[]{"all", "undead", "arthropods"};
    private static final int[] baseCosts = new int[]{1, 5, 5};
    private static final int[] levelCosts = new int[]{11, 8, 8};
    private static final int[] maxLevelOffsets = new int[]{20, 20, 20};
    /**
     * Indexes the arrays above, so only 0, 1 and 2 are valid.
     */
    public final int damageType;

    public DamageEnchantment(RarityLevel rarityIn, int typeIn, EquipmentSlot... slots) {
        super(rarityIn, EnchantmentType.WEAPON, slots);
        this.damageType = typeIn;
    }

    @Override
    public int getMinCost(int i) {
        // Example: type 0 at level 3 gives 1 + 2 * 11 = 23, and the max cost is 43.
        return baseCosts[this.damageType] + (i - 1) * levelCosts[this.damageType];
    }

    @Override
    public int getMaxCost(int i) {
        return this.getMinCost(i) + maxLevelOffsets[this.damageType];
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public float getDamageBonus(int level, MobType creatureType) {
        if (this.damageType == 0) {
            // The all variant gives 1.0 at level 1, rising by 0.5 per level to 3.0 at level 5.
            return 1.0F + (float) Math.max(0, level - 1) * 0.5F;
        } else if (this.damageType == 1 && creatureType == MobType.UNDEAD) {
            // Level 5 against a matching type gives 12.5. A non-matching target gets 0.
            return (float) level * 2.5F;
        } else {
            return this.damageType == 2 && creatureType == MobType.ARTHROPOD ? (float) level * 2.5F : 0.0F;
        }
    }

    @Override
    public String getName() {
        return "enchantment.damage." + damageNames[this.damageType];
    }

    @Override
    public boolean isCompatibleWith(Enchantment ench) {
        return !(ench instanceof DamageEnchantment);
    }

    @Override
    public boolean canApplyTo(ItemStack2 stack) {
        // Swords always qualify. Other items fall back to the parent check.
        return stack.getItem() instanceof SwordItem ? true : super.canApplyTo(stack);
    }

    @Override
    public void onTargetDamaged(EntityLivingBase2 user, Entity2 target, int level) {
        if (target instanceof EntityLivingBase2) {
            EntityLivingBase2 entitylivingbase = (EntityLivingBase2) target;

            if (this.damageType == 2 && entitylivingbase.getMobType() == MobType.ARTHROPOD) {
                // Poison lasts 20 ticks plus a random 0 to 10 * level - 1. Level 1 gives 20 to 29
                // ticks, at amplifier 3.
                int i = 20 + user.getRandom().nextInt(10 * level);
                entitylivingbase.addPotionEffect(new PotionEffect(Potion.POISON, i, 3));
            }
        }
    }
}
