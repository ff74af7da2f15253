/*
 * Enchanted book item that keeps its enchantments under the StoredEnchantments list of the stack
 * tag, separate from normal item enchantments. getStoredEnchantments reads that list,
 * addEnchantment merges an entry into it and writes it back, and createStoredEnchantment builds a
 * one-enchantment book. The tooltip, rarity and creative listings all read through these helpers.
 */
package unnamed;

import java.util.List;

public final class EnchantedBookItem extends BaseItem {

    @Override
    public boolean isFoil(ItemStack2 stack) {
        return true;
    }

    @Override
    public boolean isEnchantable2(ItemStack2 stack) {
        return false;
    }

    @Override
    public ItemRarity getRarity4(ItemStack2 stack) {
        // Any stored enchantment raises the rarity to uncommon; an empty book keeps the base
        // rarity.
        return !getStoredEnchantments(stack).isEmpty() ? ItemRarity.UNCOMMON : super.getRarity4(stack);
    }

    public static ListTag getStoredEnchantments(ItemStack2 stack) {
        NBTTagCompound tag = stack.getTag();
        // With no tag, a new empty list is returned that is not attached to the stack, so callers
        // must write it back to keep changes.
        return tag != null ? tag.getList("StoredEnchantments", 10) : new ListTag();
    }

    @Override
    public void appendHoverText(ItemStack2 stack, World2 world, List<String> list, TooltipAdvancedFlag flag) {
        super.appendHoverText(stack, world, list, flag);
        ListTag enchantments = getStoredEnchantments(stack);
        for (int i = 0; i < enchantments.size(); ++i) {
            NBTTagCompound entry = enchantments.getCompoundTagAt(i);
            // Entries whose id maps to no enchantment are skipped in the tooltip.
            Enchantment ench = Enchantment.getById(entry.getShort("id"));
            if (ench != null) {
                list.add(ench.getFormattedName(entry.getShort("lvl")));
            }
        }
    }

    public static void addEnchantment(ItemStack2 stack, EnchantmentHolder holder) {
        ListTag enchantments = getStoredEnchantments(stack);
        // found stays true only when no existing entry matches, which triggers appending a new
        // entry below.
        boolean found = true;
        for (int i = 0; i < enchantments.size(); i++) {
            NBTTagCompound entry = enchantments.getCompoundTagAt(i);
            if (Enchantment.getById(entry.getShort("id")) == holder.enchantment) {
                // A matching entry is only ever raised to the new level, never lowered, and the
                // scan stops at the first match.
                if (entry.getShort("lvl") < holder.level) {
                    entry.setShort("lvl", (short) holder.level);
                }
                found = false;
                break;
            }
        }

        if (found) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.setShort("id", (short) Enchantment.getId(holder.enchantment));
            entry.setShort("lvl", (short) holder.level);
            enchantments.add(entry);
        }

        // The list may be a detached one from getStoredEnchantments, so a tag is created if absent
        // and the list is stored back in every case.
        if (!stack.hasTag()) {
            stack.setTag(new NBTTagCompound());
        }
        stack.getTag().setTag("StoredEnchantments", enchantments);
    }

    public static ItemStack2 createStoredEnchantment(EnchantmentHolder holder) {
        ItemStack2 stack = new ItemStack2(Items.ENCHANTED_BOOK);
        addEnchantment(stack, holder);
        return stack;
    }

    @Override
    public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> items) {
        // The search tab lists every level from min to max of each enchantment that has a type.
        if (tab == CreativeTabs.SEARCH) {
            for (Enchantment ench : (Iterable<Enchantment>) Enchantment.REGISTRY) {
                if (ench.enchantmentType != null) {
                    for (int i = ench.getMinLevel(); i <= ench.getMaxLevel(); i++) {
                        items.add(createStoredEnchantment(new EnchantmentHolder(ench, i)));
                    }
                }
            }
        } else if(tab.getEnchantmentTypes().length != 0) {
            for (Enchantment ench : (Iterable<Enchantment>) Enchantment.REGISTRY) {
                if (tab.hasEnchantmentType(ench.enchantmentType)) {
                    items.add(createStoredEnchantment(new EnchantmentHolder(ench, ench.getMaxLevel())));
                }
            }
        }
    }
}
