/*
 * Tallies item counts keyed by a packed int, with the item's registry id in the high 16 bits and a
 * subtype value in the low 16 bits. The crafting queries build a CraftSolver over this counter,
 * which takes and restores counts while solving.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;

public final class ItemCounter {
    public final Int2IntMap counts = new Int2IntOpenHashMap();

    public void add(ItemStack2 stack) {
        // Damaged, enchanted or renamed stacks are skipped, so only plain stacks feed the tallies.
        if (!stack.isEmpty() && !stack.isItemDamaged() && !stack.isItemEnchanted() && !stack.hasDisplayName()) {
            addCount(encode(stack), stack.getCount());
        }
    }

    public static int encode(ItemStack2 stack) {
        BaseItem item = stack.getItem();
        // Items without subtypes always put 0 in the low half, so every metadata value of such an
        // item shares one key.
        int small = item.hasSubtypes2() ? stack.getMetadata() : 0;
        return (BaseItem.REGISTRY.getId(item) << 16) | (small & 0xffff);
    }

    public boolean contains(int key) {
        return counts.get(key) > 0;
    }

    public int take(int key, int amount) {
        int has = counts.get(key);
        // A short supply leaves the count unchanged and returns 0 rather than the key.
        if (has >= amount) {
            counts.put(key, has - amount);
            return key;
        }
        return 0;
    }

    final void addCount(int key, int amount) {
        counts.put(key, counts.get(key) + amount);
    }

    public boolean canCraft(Recipe recipe, IntList items) {
        return canCraftMultiple(recipe, items, 1);
    }

    public boolean canCraftMultiple(Recipe recipe, IntList items, int times) {
        return new CraftSolver(this, recipe).solve(times, items);
    }

    public int maxCrafts(Recipe recipe, IntList items) {
        return craftCount(recipe, Integer.MAX_VALUE, items);
    }

    public int craftCount(Recipe recipe, int max, IntList items) {
        return new CraftSolver(this, recipe).findMaxCrafts(max, items);
    }

    public static ItemStack2 decode(int i) {
        if (i == 0) {
            return ItemStack2.EMPTY;
        }

        // The mask after the shift drops sign-extended bits. The rebuilt stack always has a count
        // of 1.
        BaseItem item = BaseItem.getById(i >> 16 & 0xFFFF);
        int small = i & 0xFFFF;
        return new ItemStack2(item, 1, small);
    }

    public void clear() {
        counts.clear();
    }
}
