package unnamed;

import java.util.BitSet;

/**
 * Each item maps to a bit at its position in VanillaRecipes.RECIPES. The marked bits are kept
 * separately from present.
 */
public class RecipeBook {
    protected final BitSet present = new BitSet();
    protected final BitSet marked = new BitSet();
    protected boolean active;
    protected boolean locked;

    public void clear() {
        present.clear();
        marked.clear();
        active = false;
        locked = false;
    }

    public void add(Recipe item) {
        // Dynamic items are never recorded as present.
        if (!item.isDynamic()) {
            present.set(getItemIndex(item));
        }
    }

    public boolean contains(Recipe item) {
        return present.get(getItemIndex(item));
    }

    /**
     * Clears both the present and the marked bit for the item.
     */
    public void remove(Recipe item) {
        int index = getItemIndex(item);
        present.clear(index);
        marked.clear(index);
    }

    protected static int getItemIndex(Recipe item) {
        return VanillaRecipes.RECIPES.getId(item);
    }

    public boolean isMarked(Recipe item) {
        return marked.get(getItemIndex(item));
    }

    public void unmark(Recipe item) {
        marked.clear(getItemIndex(item));
    }

    /**
     * Marking does not require the item to be present.
     */
    public void mark(Recipe item) {
        marked.set(getItemIndex(item));
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
