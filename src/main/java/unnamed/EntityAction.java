/*
 * Lists the entity actions that EntityActionPacket decodes, with VALUES cached from values() for
 * readEnum.
 */
package unnamed;

public enum EntityAction {

    START_SNEAKING,
    STOP_SNEAKING,
    STOP_SLEEPING,
    START_SPRINTING,
    STOP_SPRINTING,
    START_RIDING_JUMP,
    STOP_RIDING_JUMP,
    OPEN_INVENTORY,
    START_FALL_FLYING;

    public static final EntityAction[] VALUES = values();
}
