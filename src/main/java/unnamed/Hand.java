/*
 * MAIN_HAND is ordinal 0 and OFF_HAND ordinal 1; VALUES caches the array for looking up a hand by
 * ordinal.
 */
package unnamed;

/**
 * The hand a player acts with. Packets carry it as its ordinal, so the order is part of the
 * network format.
 */
public enum Hand implements dev.xdark.clientapi.util.EnumHand {
    MAIN_HAND,
    OFF_HAND;

    public static final Hand[] VALUES = values();
}
