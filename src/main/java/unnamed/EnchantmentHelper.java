/*
 * Static helpers that read and write enchantment lists, stored on item stacks as NBT compounds of
 * a short id and a short lvl, and that roll random enchantments for a given power. Combat hooks
 * set a visitor's fields, walk every enchantment on a set of stacks through applyToItem, and read
 * the visitor back. Each hook reuses one static visitor, so a call overwrites the previous call's
 * fields. Random enchanting goes from buildEnchantedItem to buildEnchantmentList, which draws from
 * getAvailableEnchantments and calls removeConflicting before each further pick.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class EnchantmentHelper {
    // Shared visitor instances, reset before each use
    private static final DamageVisitor damageVisitor = new DamageVisitor();
    private static final BonusVisitor bonusVisitor = new BonusVisitor();
    private static final PostHurtVisitor postHurtVisitor = new PostHurtVisitor();
    private static final PostAttackVisitor postAttackVisitor = new PostAttackVisitor();

    /**
     * Scans the stack's list in stored order and returns the lvl of the first entry whose id
     * resolves to the same Enchantment instance, compared by reference. An empty stack or no match
     * gives 0.
     */
    public static int getItemEnchantmentLevel(Enchantment enchantmentID, ItemStack2 stack) {
        if (!stack.isEmpty()) {
            ListTag nbttaglist = stack.getEnchantmentTagList();

            for (int i = 0; i < nbttaglist.tagCount(); ++i) {
                NBTTagCompound nbttagcompound = nbttaglist.getCompoundTagAt(i);
                short j = nbttagcompound.getShort("id");
                // Read as a short, so the returned level always lies in -32768..32767.
                int k = nbttagcompound.getShort("lvl");
                Enchantment enchantment = Enchantment.getById(j);
                if (enchantment == enchantmentID) {
                    return k;
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Builds an insertion-ordered map from id to level. A duplicate id keeps its first position
     * but takes the later level. An id that getById cannot resolve becomes a null key.
     */
    public static Map<Enchantment, Integer> getEnchantments(ItemStack2 stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        // Enchanted books keep their enchantments in a separate stored list, so they are read from
        // there instead of from the stack's enchantment list.
        ListTag nbttaglist = stack.getItem() == Items.ENCHANTED_BOOK ? EnchantedBookItem.getStoredEnchantments(stack) : stack.getEnchantmentTagList();

        for (int i = 0; i < nbttaglist.tagCount(); ++i) {
            NBTTagCompound nbttagcompound = nbttaglist.getCompoundTagAt(i);
            Enchantment enchantment = Enchantment.getById(nbttagcompound.getShort("id"));
            enchantments.put(enchantment, (int) nbttagcompound.getShort("lvl"));
        }

        return enchantments;
    }

    /**
     * Writes the map back as a list of id/lvl shorts, skipping null keys, with levels narrowed to
     * short. For an enchanted book, each entry goes to EnchantedBookItem.addEnchantment and the
     * ench tag is never set. If no entries remain, any existing ench tag is removed rather than
     * replaced with an empty list.
     */
    public static void setEnchantments(Map<Enchantment, Integer> enchMap, ItemStack2 stack) {
        ListTag nbttaglist = new ListTag();

        for (Map.Entry<Enchantment, Integer> entry : enchMap.entrySet()) {
            Enchantment enchantment = entry.getKey();
            if (enchantment != null) {
                int level = entry.getValue();
                NBTTagCompound nbttagcompound = new NBTTagCompound();
                nbttagcompound.setShort("id", (short) Enchantment.getId(enchantment));
                nbttagcompound.setShort("lvl", (short) level);
                nbttaglist.appendTag(nbttagcompound);
                if (stack.getItem() == Items.ENCHANTED_BOOK) {
                    EnchantedBookItem.addEnchantment(stack, new EnchantmentHolder(enchantment, level));
                }
            }
        }

        if (nbttaglist.isEmpty()) {
            if (stack.hasTagCompound()) {
                stack.getTagCompound().remove("ench");
            }
        } else if (stack.getItem() != Items.ENCHANTED_BOOK) {
            stack.setTagInfo("ench", nbttaglist);
        }
    }

    /**
     * Passes each (enchantment, level) pair on a non-empty stack to the visitor in stored order.
     * Ids that getById does not resolve are skipped, so visitors never see null.
     */
    private static void applyToItem(EnchantmentVisitor visitor, ItemStack2 stack) {
        if (!stack.isEmpty()) {
            ListTag nbttaglist = stack.getEnchantmentTagList();

            for (int i = 0; i < nbttaglist.tagCount(); ++i) {
                short enchId = nbttaglist.getCompoundTagAt(i).getShort("id");
                short lvl = nbttaglist.getCompoundTagAt(i).getShort("lvl");
                if (Enchantment.getById(enchId) != null) {
                    visitor.visit(Enchantment.getById(enchId), lvl);
                }
            }
        }
    }

    private static void applyToItems(EnchantmentVisitor visitor, Iterable<ItemStack2> inventory) {
        for (ItemStack2 stack : inventory) {
            applyToItem(visitor, stack);
        }
    }

    /**
     * Sums getDamageProtection over every enchantment on every stack. For example, against a fire
     * source, an ALL-type Protection at level 2 plus a FIRE-type at level 3 gives 2 + 6 = 8.
     */
    public static int getProtectionAmount(Iterable<ItemStack2> inventory, DamageSource2 damageSource) {
        damageVisitor.totalDamage = 0;
        damageVisitor.damageSource = damageSource;
        applyToItems(damageVisitor, inventory);
        return damageVisitor.totalDamage;
    }

    /**
     * Sums the damage bonuses of one stack's enchantments against the given mob type.
     */
    public static float getBonusForTarget(ItemStack2 stack, MobType creatureAttribute) {
        bonusVisitor.totalBonus = 0f;
        bonusVisitor.target = creatureAttribute;
        applyToItem(bonusVisitor, stack);
        return bonusVisitor.totalBonus;
    }

    /**
     * Returns 0 without SWEEPING_EDGE. Otherwise it uses the highest level found; for example,
     * level 2 gives 1 − 1/3 ≈ 0.667.
     */
    public static float getSweepingRatio(EntityLivingBase2 entity) {
        int lvl = getEquipmentEnchantmentLevel(Enchantments.SWEEPING_EDGE, entity);
        return lvl > 0 ? SweepingEdge.getSweepingDamageRatio(lvl) : 0f;
    }

    /**
     * Runs doPostHurt for each enchantment on the target's equipment and armor. When the attacker
     * is a player, it also runs a second pass over the target's held equipment.
     */
    public static void applyPostHurtEnchantments(EntityLivingBase2 target, Entity2 attacker) {
        postHurtVisitor.attacker = attacker;
        postHurtVisitor.target = target;
        if (target != null) {
            applyToItems(postHurtVisitor, target.getEquipmentAndArmor());
        }
        if (attacker instanceof EntityPlayer2) {
            applyToItems(postHurtVisitor, target.getHeldEquipment());
        }
    }

    /**
     * Same pattern with doPostAttack, except that the second pass over held equipment runs when
     * the target, not the attacker, is a player.
     */
    public static void applyPostAttackEnchantments(EntityLivingBase2 target, Entity2 attacker) {
        postAttackVisitor.target = target;
        postAttackVisitor.attacker = attacker;
        if (target != null) {
            applyToItems(postAttackVisitor, target.getEquipmentAndArmor());
        }
        if (target instanceof EntityPlayer2) {
            applyToItems(postAttackVisitor, target.getHeldEquipment());
        }
    }

    /**
     * Returns the highest level of this enchantment across the stacks it reports for the entity. A
     * null list or no match gives 0, and levels at or below 0 never replace the starting 0.
     */
    public static int getEquipmentEnchantmentLevel(Enchantment enchantment, EntityLivingBase2 entity) {
        int i = 0;
        Iterable<ItemStack2> stacks = enchantment.getEquippedItems(entity);
        if (stacks == null) {
            return i;
        }
        for (ItemStack2 stack : stacks) {
            int j = getItemEnchantmentLevel(enchantment, stack);
            if (j > i) {
                i = j;
            }
        }

        return i;
    }

    public static int getFireAspectLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.FIRE_ASPECT, entity);
    }

    public static int getKnockbackLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.KNOCKBACK, entity);
    }

    public static int getEfficiencyLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.EFFICIENCY, entity);
    }

    public static int getFrostWalkerLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.FROST_WALKER, entity);
    }

    public static int getSweepingLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.SWEEPING, entity);
    }

    public static int getMendingLevel(ItemStack2 stack) {
        return getItemEnchantmentLevel(Enchantments.MENDING, stack);
    }

    public static int getBindingLevel(ItemStack2 stack) {
        return getItemEnchantmentLevel(Enchantments.BINDING_CURSE, stack);
    }

    public static int getLureLevel(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.LURE, entity);
    }

    public static boolean hasSilkTouch(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.SILK_TOUCH, entity) > 0;
    }

    public static boolean hasDepthStrider(EntityLivingBase2 entity) {
        return getEquipmentEnchantmentLevel(Enchantments.DEPTH_STRIDER, entity) > 0;
    }

    public static boolean hasMending(ItemStack2 stack) {
        return getItemEnchantmentLevel(Enchantments.MENDING_PRESENT, stack) > 0;
    }

    public static boolean hasVanishingCurse(ItemStack2 stack) {
        return getItemEnchantmentLevel(Enchantments.VANISHING_CURSE, stack) > 0;
    }

    /**
     * Picks uniformly, using the entity's random, one reported stack that is non-empty and carries
     * the enchantment, or returns EMPTY if there is none. Candidates are gathered in a pooled
     * RecyclableArrayList, which is handed back through recycle() once the pick is made.
     */
    public static ItemStack2 getRandomEnchantedItem(Enchantment enchantment, EntityLivingBase2 entity) {

        List<ItemStack2> itemList = enchantment.getEquippedItems(entity);
        if (itemList.isEmpty()) {
            return ItemStack2.EMPTY;
        } else {
            RecyclableArrayList recycle = RecyclableArrayList.newInstance();
            for (ItemStack2 stack : itemList) {
                if (!stack.isEmpty() && getItemEnchantmentLevel(enchantment, stack) > 0) {
                    recycle.add(stack);
                }
            }
            ItemStack2 ret = recycle.isEmpty() ? ItemStack2.EMPTY : (ItemStack2) recycle.get(entity.getRandom().nextInt(recycle.size()));
            recycle.recycle();
            return ret;
        }
    }

    /**
     * Computes the level offered for an enchanting slot. Items with enchantability 0 or less get
     * 0. Otherwise power is capped at 15, and bonus = 1..8 + power/2 + 0..power. For example,
     * power 15 with rolls 7 and 15 gives bonus 8 + 7 + 15 = 30. Power must be at least 0, or
     * nextInt(power + 1) throws.
     */
    public static int calculateEnchantmentLevel(Random random, int slot, int power, ItemStack2 stack) {
        BaseItem item = stack.getItem();
        int enchantmentability = item.getEnchantability2();
        if (enchantmentability <= 0) {
            return 0;
        } else {
            if (power > 15) {
                power = 15;
            }

            int bonus = random.nextInt(8) + 1 + (power >> 1) + random.nextInt(power + 1);
            if (slot == 0) {
                // Slot 0 takes a third with a floor of 1, slot 1 takes two thirds plus 1, and any
                // other slot takes at least power·2. For bonus 30 at power 15 this gives 10, 21
                // and 30.
                return Math.max(bonus / 3, 1);
            } else {
                return slot == 1 ? bonus * 2 / 3 + 1 : Math.max(bonus, power * 2);
            }
        }
    }

    /**
     * Rolls a list of enchantments and applies it. A plain BOOK is replaced by a new
     * ENCHANTED_BOOK that receives the entries as stored enchantments, so callers must use the
     * returned stack.
     */
    public static ItemStack2 buildEnchantedItem(Random rand, ItemStack2 itemStackIn, int enchantmentLevel, boolean allowTreasure) {
        List<EnchantmentHolder> list = buildEnchantmentList(rand, itemStackIn, enchantmentLevel, allowTreasure);
        boolean flag = itemStackIn.getItem() == Items.BOOK;
        if (flag) {
            itemStackIn = new ItemStack2(Items.ENCHANTED_BOOK);
        }

        for (EnchantmentHolder data : list) {
            if (flag) {
                EnchantedBookItem.addEnchantment(itemStackIn, data);
            } else {
                itemStackIn.addEnchantment(data.enchantment, data.level);
            }
        }

        return itemStackIn;
    }

    /**
     * Raises level by 1 plus two rolls of 0..ecy/4, then scales it by a random factor in [−15%,
     * +15%), with a floor of 1. For example, level 30 at enchantability 10 rolls to, say, 33, and
     * f = 0.1 gives round(36.3) = 36. The first pick is weighted from the available list. Items
     * with enchantability 0 or less get an empty list.
     */
    public static List<EnchantmentHolder> buildEnchantmentList(Random randomIn, ItemStack2 itemStackIn, int level, boolean hasTreasure) {
        List<EnchantmentHolder> ench = new ArrayList<>();
        BaseItem item = itemStackIn.getItem();
        int ecy = item.getEnchantability2();
        if (ecy <= 0) {
            return ench;
        } else {
            // ecy/4 + 1 is at least 1 here because ecy > 0, so nextInt never throws.
            level = level + 1 + randomIn.nextInt(ecy / 4 + 1) + randomIn.nextInt(ecy / 4 + 1);
            float f = (randomIn.nextFloat() + randomIn.nextFloat() - 1.0F) * 0.15F;
            level = MathHelper.clamp(Math.round((float) level + (float) level * f), 1, Integer.MAX_VALUE);
            List<EnchantmentHolder> list = getAvailableEnchantments(level, itemStackIn, hasTreasure);
            if (!list.isEmpty()) {
                ench.add(WeightedRandoms.getRandomItem(randomIn, list));

                // Each further pick happens with chance (level+1)/50, and level halves after each
                // pick. Starting at 36 the chance is 37/50, then 19/50 at 18, so long lists are
                // rare.
                while (randomIn.nextInt(50) <= level) {
                    // Before the next pick, drops every entry that clashes with the latest
                    // pick.
                    removeConflicting(list, ench.get(ench.size() - 1));
                    if (list.isEmpty()) {
                        return ench;
                    }

                    ench.add(WeightedRandoms.getRandomItem(randomIn, list));
                    level /= 2;
                }
            }

            return ench;
        }
    }

    /**
     * Removes, in place through the iterator, every entry that holder's enchantment reports as
     * incompatible. The caller's list is changed directly.
     */
    public static void removeConflicting(List<EnchantmentHolder> availableEnchantments, EnchantmentHolder holder) {
        Iterator<EnchantmentHolder> it = availableEnchantments.iterator();

        while (it.hasNext()) {
            EnchantmentHolder enchEntry = it.next();
            if (!holder.enchantment.isCompatibleWith(enchEntry.enchantment)) {
                it.remove();
            }
        }
    }

    /**
     * Lists at most one entry per registered enchantment: the highest level, from getMaxLevel down
     * to getMinLevel, whose [getMinCost, getMaxCost] window contains level. Treasure enchantments
     * are left out unless allowed, and a plain BOOK accepts every type. For example, DepthStrider
     * at level 25 fails level 3 (30–45) but fits level 2 (20–35).
     */
    public static List<EnchantmentHolder> getAvailableEnchantments(int level, ItemStack2 stackIn, boolean allowTreasure) {
        List<EnchantmentHolder> list = new ArrayList<>();
        BaseItem item = stackIn.getItem();
        boolean flag = item == Items.BOOK;

        for (Enchantment enchantment : (Iterable<Enchantment>) Enchantment.REGISTRY) {
            if ((!enchantment.isTreasure() || allowTreasure) && (enchantment.enchantmentType.canEnchant(item) || flag)) {
                for (int j = enchantment.getMaxLevel(); j > enchantment.getMinLevel() - 1; --j) {
                    if (level >= enchantment.getMinCost(j) && level <= enchantment.getMaxCost(j)) {
                        list.add(new EnchantmentHolder(enchantment, j));
                        break;
                    }
                }
            }
        }

        return list;
    }
}
