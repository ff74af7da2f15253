/*
 * Implements the client API's Mirror with three constants. mirrorRotation maps a step index,
 * mirror picks a rotation for a facing, and mirrorAxis applies that rotation by turning the facing
 * round.
 */
package unnamed;

/**
 * Mirrors in the horizontal plane: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and
 * west.
 */
public enum Mirror implements dev.xdark.clientapi.util.Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /**
     * Mirrors a rotation counted in steps of a full turn of rotationCount steps, where step 0
     * faces south and a quarter turn faces west.
     */
    public int mirrorRotation(int rotation, int rotationCount) {
        switch (this) {
            case LEFT_RIGHT:
                // With 16 steps and rotation 3, this gives 5, and FRONT_BACK gives 13. floorMod
                // keeps results in 0 to 15, so rotation 10 here gives 14. A rotationCount of 0
                // throws ArithmeticException.
                return Math.floorMod(rotationCount / 2 - rotation, rotationCount);
            case FRONT_BACK:
                return Math.floorMod(rotationCount - rotation, rotationCount);
            default:
                return rotation;
        }
    }

    /**
     * The rotation that takes the facing to its mirror image: a half turn when the mirror flips
     * the facing's axis (north-south for LEFT_RIGHT, east-west for FRONT_BACK), otherwise none.
     */
    public Rotation2 mirror(Direction facing) {
        switch (this) {
            case LEFT_RIGHT:
                return facing.getAxis() == Axis.Z ? Rotation2.CLOCKWISE_180 : Rotation2.NONE;
            case FRONT_BACK:
                return facing.getAxis() == Axis.X ? Rotation2.CLOCKWISE_180 : Rotation2.NONE;
            default:
                return Rotation2.NONE;
        }
    }

    /**
     * The facing's mirror image: LEFT_RIGHT turns north and south round, FRONT_BACK east and
     * west.
     */
    public Direction mirrorAxis(Direction facing) {
        // This relies on mirror returning only NONE or CLOCKWISE_180.
        return this.mirror(facing) == Rotation2.CLOCKWISE_180 ? facing.getOpposite() : facing;
    }
}
