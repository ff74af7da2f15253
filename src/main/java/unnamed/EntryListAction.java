/*
 * Three entry-list actions; VALUES caches values() for lookup by ordinal.
 */
package unnamed;

public enum EntryListAction {
    INIT,
    ADD,
    REMOVE;

    public static final EntryListAction[] VALUES = values();
}
