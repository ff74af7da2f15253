/*
 * Modes for MoveHelper. Its update acts only on MOVE_TO and treats any other mode as a stop.
 */
package unnamed;

/**
 * What a mob's move helper is doing: nothing, walking to a target, or strafing.
 */
public enum MoveAction {
    WAIT,
    MOVE_TO,
    STRAFE
}
