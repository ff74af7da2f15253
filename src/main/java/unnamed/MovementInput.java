/*
 * Holds movement state in mutable float and boolean holders: two axes plus flags for the four
 * direction keys, jump and sneak. The base update does nothing; a subclass such as
 * KeyboardMovementInput refills the holders, while getMovement reads them and reset clears them.
 */
package unnamed;

public class MovementInput {
    public MutableFloat strafeAxis;
    public MutableFloat forwardAxis;

    public MutableBoolean leftKey;
    public MutableBoolean rightKey;
    public MutableBoolean backKey;
    public MutableBoolean forwardKey;


    public MutableBoolean jumpKey;
    public MutableBoolean sneakKey;

    /**
     * These fields have no initialisers, so each check passes and every holder starts at 0 or
     * false.
     */
    public MovementInput() {
        if (strafeAxis == null) {
            this.strafeAxis = new MutableFloat(0);
        }
        if (forwardAxis == null) {
            this.forwardAxis = new MutableFloat(0);
        }
        if (leftKey == null) {
            this.leftKey = new MutableBoolean(false);
        }
        if (rightKey == null) {
            this.rightKey = new MutableBoolean(false);
        }
        if (backKey == null) {
            this.backKey = new MutableBoolean(false);
        }
        if (forwardKey == null) {
            this.forwardKey = new MutableBoolean(false);
        }
        if (jumpKey == null) {
            this.jumpKey = new MutableBoolean(false);
        }
        if (sneakKey == null) {
            this.sneakKey = new MutableBoolean(false);
        }
    }

    /**
     * Updates movement input field
     */

    public void update() {
    }

    /**
     * Returns movement vector of input device.
     *
     * @return Strafe and forward axis values.
     */

    public Vec2f getMovement() {
        // Returns a new snapshot with x as strafe and y as forward.
        return new Vec2f(strafeAxis.get(), forwardAxis.get());
    }


    /**
     * Resets all axes and key states.
     */

    public void reset() {
        // Values are set in place, so any code holding these holders sees the reset.
        forwardAxis.set(0);
        strafeAxis.set(0);
        sneakKey.set(false);
        jumpKey.set(false);
        forwardKey.set(false);
        backKey.set(false);
        rightKey.set(false);
        leftKey.set(false);
    }
}
