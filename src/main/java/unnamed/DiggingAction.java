/*
 * Lists the digging and item actions a digging packet can carry, with VALUES as the decode table.
 */
package unnamed;

public enum DiggingAction {
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    DROP_ALL_ITEMS,
    DROP_ITEM,
    RELEASE_USE_ITEM,
    SWAP_HELD_ITEMS;

    /**
     * Cached once, because values() returns a fresh array on every call.
     */
    public static final DiggingAction[] VALUES = DiggingAction.values();
}
