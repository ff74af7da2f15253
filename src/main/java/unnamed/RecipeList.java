/*
 * Groups recipes and keeps three bitsets over them, filled by two update passes. updateCandidates
 * marks the entries a filter contains. updateMatching marks the entries that fit a grid and pass
 * the filter, and which of those the inventory can also craft. The query methods only read these
 * bits, so they reflect the last update and must be preceded by a new one after the filter, grid
 * or inventory changes. addEntry also tracks whether every entry yields the same item.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Bit k of each bitset refers to entries.get(k), so the bits stay valid only while entries is
 * never reordered or shrunk.
 */
public class RecipeList {
    private final List<Recipe> entries = new ArrayList<Recipe>();
    /**
     * A bit is set here only where the same bit in relevant is set.
     */
    private final BitSet matching = new BitSet();
    private final BitSet relevant = new BitSet();
    private final BitSet candidates = new BitSet();
    private boolean sameType = true;

    public boolean hasCandidates() {
        return !this.candidates.isEmpty();
    }

    /**
     * Rewrites one candidate bit per entry; an empty filter result leaves hasCandidates false.
     */
    public void updateCandidates(RecipeBook filter) {
        for (int i = 0; i < this.entries.size(); i++) {
            // Each bit below entries.size() is overwritten, so no earlier result survives a call.
            this.candidates.set(i, filter.contains(this.entries.get(i)));
        }
    }

    /**
     * relevant means the recipe fits an i by j grid and passes the filter; matching is always a
     * subset that the inventory can also craft.
     */
    public void updateMatching(ItemCounter inventory, int i, int j, RecipeBook filter) {
        for (int k = 0; k < this.entries.size(); ++k) {
            final Recipe recipe = this.entries.get(k);
            final boolean bl = recipe.fitsDimensions(i, j) && filter.contains(recipe);
            this.relevant.set(k, bl);
            // canCraft is asked only when the recipe is already relevant; its second argument is
            // null.
            this.matching.set(k, bl && inventory.canCraft(recipe, (IntList) null));
        }
    }

    /**
     * The recipe must be in entries: indexOf gives -1 otherwise, and BitSet.get(-1) throws
     * IndexOutOfBoundsException.
     */
    public boolean isMatching(Recipe lockedRecipe) {
        return this.matching.get(this.entries.indexOf(lockedRecipe));
    }

    public boolean hasMatches() {
        return !this.matching.isEmpty();
    }

    public boolean hasRelevant() {
        return !this.relevant.isEmpty();
    }

    public List<Recipe> getEntries() {
        return this.entries;
    }

    /**
     * Only candidate entries are returned; bl picks craftable ones, otherwise all relevant ones.
     */
    public List<Recipe> getMatching(boolean bl) {
        final List<Recipe> list = new ArrayList<Recipe>();
        // nextSetBit returns -1 after the last set bit, which ends the loop.
        for (int i = this.candidates.nextSetBit(0); i >= 0; i = this.candidates.nextSetBit(i + 1)) {
            if ((bl ? this.matching : this.relevant).get(i)) {
                list.add(this.entries.get(i));
            }
        }
        return list;
    }

    /**
     * Relevant candidates whose craftable state equals bl, so true and false split them into two
     * disjoint lists.
     */
    public List<Recipe> getRelevant(boolean bl) {
        // Example: with candidates A, B and C, where A is relevant and craftable, B is relevant
        // only, and C is not relevant, true gives [A] and false gives [B], while
        // getMatching(false) gives [A, B].
        final List<Recipe> list = new ArrayList<Recipe>();
        for (int i = this.candidates.nextSetBit(0); i >= 0; i = this.candidates.nextSetBit(i + 1)) {
            if (this.relevant.get(i) && this.matching.get(i) == bl) {
                list.add(this.entries.get(i));
            }
        }
        return list;
    }

    /**
     * The first entry is compared with itself, so sameType stays true after a single add.
     */
    public void addEntry(Recipe recipe) {
        this.entries.add(recipe);
        // Stays true only while every entry yields the same item as the first one
        if (this.sameType) {
            // Once sameType is false, this block is skipped, so a later entry equal to the first
            // cannot make it true again.
            final ItemStack2 itemStack = this.entries.get(0).getCraftingResult();
            final ItemStack2 itemStack2 = recipe.getCraftingResult();
            this.sameType = ItemStack2.isSameItem(itemStack, itemStack2) && ItemStack2.hasSameTags(itemStack, itemStack2);
        }
    }

    public boolean isSameType() {
        return this.sameType;
    }

}
