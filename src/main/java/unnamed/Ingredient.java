/*
 * Describes a crafting ingredient as a set of accepted stacks. Stacks are tested by item identity
 * plus metadata, where 32767 acts as a wildcard. The factories collapse inputs with no non-empty
 * stack into the shared EMPTY instance.
 */
package unnamed;

import com.google.common.base.Predicate;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntComparators;
import it.unimi.dsi.fastutil.ints.IntList;

public class Ingredient implements Predicate {

    public static final Ingredient EMPTY = new EmptyIngredient();
    /**
     * Stacks accepted by this ingredient; a metadata of 32767 matches any metadata
     */
    private final ItemStack2[] items;

    /**
     * Lazily built sorted list of ItemCounter-encoded ids for the items array. Later changes to
     * that array are not reflected once it is built.
     */
    private IntList sortedIds;

    public Ingredient(ItemStack2... items) {
        this.items = items;
    }

    public ItemStack2[] getItems() {
        return items;
    }

    public boolean matches(ItemStack2 stack) {
        // A null stack never matches.
        if (stack != null) {
            for (ItemStack2 in : this.items) {
                if (in.getItem() == stack.getItem()) {
                    int j = in.getMetadata();
                    // Worked example: an entry with metadata 32767 accepts its item at metadata 0
                    // or 5, while an entry with metadata 3 accepts only metadata 3.
                    if (j == 32767 || j == stack.getMetadata()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public IntList getItemIds() {
        // Built on first call and reused afterwards, so each call returns the same cached list
        // object.
        if (this.sortedIds == null) {
            this.sortedIds = new IntArrayList(this.items.length);
            for (ItemStack2 stack : this.items) {
                this.sortedIds.add(ItemCounter.encode(stack));
            }

            this.sortedIds.sort(IntComparators.NATURAL_COMPARATOR);
        }

        return this.sortedIds;
    }

    public static Ingredient fromItem(BaseItem item) {
        return fromStacks(new ItemStack2(item, 1, 32767));
    }

    public static Ingredient fromItems(BaseItem... items) {
        ItemStack2[] copy = new ItemStack2[items.length];
        for (int i = 0; i < items.length; i++) {
            copy[i] = new ItemStack2(items[i]);
        }
        return fromStacks(copy);
    }

    public static Ingredient fromStacks(ItemStack2... stacks) {
        // Returns EMPTY when there are no stacks or every stack is empty. Otherwise the caller's
        // array is kept as is, empty entries included.
        if (stacks.length > 0) {
            for (ItemStack2 stack : stacks) {
                if (!stack.isEmpty()) {
                    return new Ingredient(stacks);
                }
            }
        }
        return EMPTY;
    }

    @Override
    public boolean apply(Object o) {
        // Predicate entry point, which throws ClassCastException for arguments that are not
        // ItemStack2.
        return matches(((ItemStack2) o));
    }
}
