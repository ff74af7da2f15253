/*
 * Lists four push-reaction kinds; their declared order gives each its ordinal.
 */
package unnamed;

public enum PistonPushReaction {
    SELF,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
