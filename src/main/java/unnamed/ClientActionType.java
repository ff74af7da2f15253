/*
 * VALUES caches values(), which builds a new array on each call, for use when packets are decoded.
 */
package unnamed;

public enum ClientActionType {

    PERFORM_RESPAWN,
    REQUEST_STATS;

    public static final ClientActionType[] VALUES = values();
}
