/*
 * Enumerates the kinds of world border update, each identified by its ordinal into VALUES.
 */
package unnamed;

public enum WorldBorderAction {
    /**
     * Ordinal 0, so INITIALIZE is 3.
     */
    SET_SIZE,
    LERP_SIZE,
    SET_CENTER,
    INITIALIZE,
    SET_WARNING_TIME,
    SET_WARNING_BLOCKS;

    /**
     * NetUtil.readEnum decodes through this table, so reordering the constants changes the
     * encoding.
     */
    public static final WorldBorderAction[] VALUES = values();
}
