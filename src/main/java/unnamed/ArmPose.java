/*
 * Pose constants only; the enum holds no fields or behaviour of its own.
 */
package unnamed;

/**
 * How an illager holds its arms, for its model.
 */
public enum ArmPose {
    CROSSED,
    ATTACKING,
    SPELLCASTING,
    BOW_AND_ARROW,
    EMPTY,
    ITEM,
    BLOCK
}
