/*
 * Two poses; IllagerModel maps ATTACKING to its own attacking pose and everything else to crossed.
 */
package unnamed;

/**
 * How a melee illager holds its arms: crossed when idle, raised while attacking.
 */
public enum IllagerArmPose {
    CROSSED,
    ATTACKING
}
