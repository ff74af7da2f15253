/*
 * Converts world coordinates to fixed point at 4096 steps per unit and stores them in an entity's
 * packed fields.
 */
package unnamed;

public final class PositionUtil {
    public static long toFixedPoint(double value) {
        // Rounds toward negative infinity, so 1.5 gives 6144 and -0.0001 gives -1.
        return MathHelper.longFloor(value * 4096.0D);
    }

    public static void setPackedPosition(Entity2 entity, double x, double y, double z) {
        entity.packedX = toFixedPoint(x);
        entity.packedY = toFixedPoint(y);
        entity.packedZ = toFixedPoint(z);
    }
}
