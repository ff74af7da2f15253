package unnamed;

/**
 * Which chat messages the player wants to see, as sent in the client settings packet (by ordinal).
 */
public enum ClientHand {
    FULL,
    SYSTEM,
    HIDDEN;

    public static final ClientHand[] VALUES = values();
}
