/*
 * LEFT is ordinal 0 and RIGHT ordinal 1. opposite swaps them, and VALUES caches the array for
 * lookup by ordinal.
 */
package unnamed;

/**
 * A side of the body: the main hand of a player or mob, and which arm a model draws. The client
 * settings packet carries it as its ordinal.
 */
public enum HandSide {
    LEFT,
    RIGHT;

    public static final HandSide[] VALUES = values();

    public HandSide opposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
