/*
 * Lists the three chat visibility choices in the order their ordinals are sent.
 */
package unnamed;

/**
 * Which chat messages the player wants to see, as sent in the client settings packet (by ordinal).
 */
public enum ChatVisibility {
    FULL,
    SYSTEM,
    HIDDEN;

    public static final ChatVisibility[] VALUES = values();
}
