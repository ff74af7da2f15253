/*
 * Applies a quarter-turn rotation either to a facing or to a rotation index counted in steps of a
 * full turn.
 */
package unnamed;

/**
 * Turns about the vertical axis, in clockwise quarter turns seen from above.
 */
public enum Rotation2 implements dev.xdark.clientapi.util.Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Direction rotate(Direction facing) {
        // Up and down faces are unchanged by any turn about the vertical axis.
        if (facing.getAxis() == Axis.Y) {
            return facing;
        }

        switch (this) {
            case CLOCKWISE_90:
                return facing.rotateY();
            case CLOCKWISE_180:
                return facing.getOpposite();
            case COUNTERCLOCKWISE_90:
                return facing.rotateYCCW();
            default:
                return facing;
        }
    }

    /**
     * Turns a rotation counted in steps of a full turn of positionCount steps (16 for signs and
     * banners); clockwise adds steps.
     */
    public int rotate(int rotation, int positionCount) {
        // Example with 16 positions: CLOCKWISE_90 takes 14 to (14 + 4) % 16 = 2, and
        // COUNTERCLOCKWISE_90 takes 14 to 10. rotation should lie in 0 to positionCount - 1,
        // because % keeps a negative sign.
        switch (this) {
            case CLOCKWISE_90:
                return (rotation + positionCount / 4) % positionCount;
            case CLOCKWISE_180:
                return (rotation + positionCount / 2) % positionCount;
            case COUNTERCLOCKWISE_90:
                return (rotation + positionCount * 3 / 4) % positionCount;
            default:
                return rotation;
        }
    }
}
