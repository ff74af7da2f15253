/*
 * Defines the six faces with their axis, sign, unit offset, opposite and horizontal slot, and
 * converts indices, yaw angles and a placer's position into faces. Lookups go through two static
 * arrays: VALUES for byIndex and getOpposite, and HORIZONTALS for getHorizontal and fromAngle.
 * Turning about Y works only on the four horizontal faces.
 */
package unnamed;

import dev.xdark.clientapi.util.EnumFacing;

import java.util.Locale;
import java.util.Random;

/**
 * The six block faces. The index is the ordinal (the order of VALUES, which is also the wire and
 * metadata order); the horizontal index runs south, west, north, east, one step per 90 degrees of
 * yaw.
 */
public enum Direction implements NamedValue, EnumFacing {
    /**
     * The arguments are: the opposite's index in VALUES, the slot in HORIZONTALS (-1 if vertical),
     * the axis, the sign, and the x, y, z offsets. For example, DOWN's opposite 1 is UP.
     */
    DOWN(1, -1, unnamed.Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
    UP(0, -1, unnamed.Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
    NORTH(3, 2, unnamed.Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
    SOUTH(2, 0, unnamed.Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
    WEST(5, 1, unnamed.Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
    EAST(4, 3, unnamed.Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

    public static final Direction[] VALUES = values();
    /**
     * Each constant's second constructor argument must equal its position here: SOUTH 0, WEST 1,
     * NORTH 2, EAST 3.
     */
    private static final Direction[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int horizontalIndex;
    // Written unnamed.Axis: inside this enum the simple name means the inherited EnumFacing.Axis.
    private final unnamed.Axis axis;
    private final AxisDirection axisDirection;
    private final int xOffset;
    private final int yOffset;
    private final int zOffset;
    private final String name;

    Direction(int opposite, int horizontalIndex, unnamed.Axis axis, AxisDirection axisDirection, int xOffset, int yOffset, int zOffset) {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
        // Computed once, so getName never allocates; NORTH becomes "north".
        this.name = name().toLowerCase(Locale.ROOT);
    }

    /**
     * Any int is accepted: it is taken modulo 6, so a negative index wraps too.
     */
    public static Direction byIndex(int index) {
        // For example, byIndex(-1) gives floorMod(-1, 6) = 5, which is EAST.
        return VALUES[Math.floorMod(index, VALUES.length)];
    }

    /**
     * Only the low two bits count, so metadata with flag bits above them may be passed as is.
     */
    public static Direction getHorizontal(int horizontalIndex) {
        // For example, 6 & 3 = 2 gives NORTH, and -1 & 3 = 3 gives EAST.
        return HORIZONTALS[horizontalIndex & 3];
    }

    /**
     * The horizontal direction a yaw (in degrees) looks at: yaw 0 is south, 90 west.
     */
    public static Direction fromAngle(double yaw) {
        // Adding 0.5 before flooring rounds to the nearest quarter turn. Yaw 135 gives floor(2.0)
        // = 2, NORTH. Yaw -90 gives floor(-0.5) = -1, which masks to 3, EAST.
        return getHorizontal(MathHelper.floor(yaw / 90.0D + 0.5D));
    }

    public static Direction random(Random random) {
        return VALUES[random.nextInt(VALUES.length)];
    }

    /**
     * The face a block placed at (x, y, z) turns towards the placer: up or down when the placer
     * stands within two blocks horizontally and its eyes are clearly above or below the block,
     * otherwise the opposite of the way the placer looks.
     */
    public static Direction getFacingFromEntity(int x, int y, int z, EntityLivingBase2 placer) {
        // Measured from the block's centre on x and z separately, so both distances must be under
        // 2.
        if (Math.abs(placer.posX - (double) ((float) x + 0.5F)) < 2.0D && Math.abs(placer.posZ - (double) ((float) z + 0.5F)) < 2.0D) {
            double eyeY = placer.posY + (double) placer.getEyeHeight();

            // For example, a placer at y 64 with eye height 1.62 has eyes at 65.62, which gives UP
            // for a block at y 63 (2.62 > 2) and DOWN for a block at y 66.
            if (eyeY - (double) y > 2.0D) {
                return UP;
            }

            if ((double) y - eyeY > 0.0D) {
                return DOWN;
            }
        }

        // Opposite of the look direction, so the block's front faces the placer.
        return placer.getHorizontalFacing().getOpposite();
    }

    public static Direction getFacingFromEntity(BlockPos2 pos, EntityLivingBase2 placer) {
        return getFacingFromEntity(pos.getX(), pos.getY(), pos.getZ(), placer);
    }

    public int getIndex() {
        return this.ordinal();
    }

    /**
     * -1 for UP and DOWN.
     */
    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public Direction getOpposite() {
        // Works because VALUES is in declaration order, which the opposite indices assume.
        return VALUES[this.opposite];
    }

    /**
     * A quarter turn clockwise seen from above: north, east, south, west.
     */
    public Direction rotateY() {
        switch (this) {
            case NORTH:
                return EAST;
            case EAST:
                return SOUTH;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            // UP and DOWN have no quarter turn about Y, so they throw.
            default:
                throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public Direction rotateYCCW() {
        switch (this) {
            case NORTH:
                return WEST;
            case WEST:
                return SOUTH;
            case SOUTH:
                return EAST;
            case EAST:
                return NORTH;
            default:
                throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    public unnamed.Axis getAxis() {
        return this.axis;
    }

    public AxisDirection getAxisDirection() {
        return this.axisDirection;
    }

    public int getXOffset() {
        return this.xOffset;
    }

    public int getYOffset() {
        return this.yOffset;
    }

    public int getZOffset() {
        return this.zOffset;
    }

    /**
     * A new unit vector each call, so the caller may change it.
     */
    public BlockPos2 getNormal() {
        return new BlockPos2(this.xOffset, this.yOffset, this.zOffset);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
