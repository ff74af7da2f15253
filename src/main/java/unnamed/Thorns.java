/*
 * Chest-armor enchantment named thorns, also accepted on any ArmorItem. When its holder is hurt,
 * doPostHurt rolls whether to strike back and wears down one worn stack carrying THORNS. Levels
 * above 10 switch reflected damage from a random 1–4 to a fixed level − 10.
 */
package unnamed;

import java.util.Random;

public final class Thorns extends Enchantment {

    public Thorns(RarityLevel rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentType.ARMOR_CHEST, slots);
        this.setName("thorns");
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
        return 3;
    }

    @Override
    public boolean canEnchant(ItemStack2 stack) {
        return stack.getItem() instanceof ArmorItem || super.canEnchant(stack);
    }

    @Override
    public void doPostHurt(EntityLivingBase2 target, Entity2 attacker, int level) {
        Random random = target.getRandom();
        ItemStack2 stack = EnchantmentHelper.getRandomEnchantedItem(Enchantments.THORNS, target);
        if (shouldReflectDamage(level, random)) {
            if (attacker != null) {
                attacker.damageEntity(DamageSource2.thorns(target), getThornsDamage(level, random));
            }

            if (!stack.isEmpty()) {
                stack.damageItem(3, target);
            }
        } else if (!stack.isEmpty()) {
            stack.damageItem(1, target);
        }
    }

    /**
     * The chance is 15% per level, for example 45% at level 3. Level 7 and above always succeed
     * because nextFloat stays below 1.05.
     */
    public static boolean shouldReflectDamage(int level, Random rand) {
        if (level <= 0) {
            return false;
        } else {
            return rand.nextFloat() < 0.15F * (float) level;
        }
    }

    /**
     * Levels up to 10 deal 1 to 4 at random. For example, level 13 deals exactly 3.
     */
    public static int getThornsDamage(int level, Random rand) {
        return level > 10 ? level - 10 : 1 + rand.nextInt(4);
    }
}
