/*
 * Kinds of boss bar change; BossBarPacket picks its wire fields by these.
 */
package unnamed;

public enum BossBarAction {
    ADD,
    REMOVE,
    UPDATE_PCT,
    UPDATE_NAME,
    UPDATE_STYLE,
    UPDATE_PROPERTIES,
    ;
    public static final BossBarAction[] VALUES = values();
}
