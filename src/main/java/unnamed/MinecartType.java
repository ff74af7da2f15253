/*
 * getById maps an id to its constant by ordinal and falls back to RIDEABLE for negative ids or ids
 * of 7 and up.
 */
package unnamed;

/**
 * The kinds of minecart; the spawn packet's data value is the ordinal.
 */
public enum MinecartType {
    RIDEABLE,
    CHEST,
    FURNACE,
    TNT,
    SPAWNER,
    HOPPER,
    COMMAND_BLOCK;

    public static final MinecartType[] VALUES = values();

    public static MinecartType getById(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : RIDEABLE;
    }
}
