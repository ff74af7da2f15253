/*
 * Selects which animation branch ParrotModel.setAngles runs each frame.
 */
package unnamed;

enum ParrotPose {
    FLYING,
    STANDING,
    SITTING,
    PARTY
}
