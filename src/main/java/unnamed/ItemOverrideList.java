/*
 * Carries no state of its own; EMPTY is the one shared instance.
 */
package unnamed;

/**
 * The item-property overrides of a baked item model; models built without overrides share EMPTY.
 */
public final class ItemOverrideList {
    public static final ItemOverrideList EMPTY = new ItemOverrideList();
}
