/*
 * Integer block position whose arithmetic (offsets, neighbours, direction steps, Y-axis rotation,
 * cross product) returns new instances, or the receiver itself for a zero move. The client-API
 * BlockPos overrides wrap each result through Adapters.adapt. pack and unpack store x, y and z in
 * one long, and the box factories yield iterables over every position between two corners.
 */
package unnamed;

import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.util.Rotation;

public class BlockVector extends BlockPos2 implements BlockPos {

    public static final BlockVector ORIGIN = new BlockVector(0, 0, 0);
    private static final int X_BITS = 1 + MathHelper.ceilLog2(MathHelper.smallestEncompassingPowerOfTwo(30000000));
    private static final int Z_BITS = X_BITS;
    /**
     * X and Z share one width and Y takes the rest, so the three widths sum to 64. z sits at bit
     * 0, y above it and x on top, ending exactly at bit 63.
     */
    private static final int Y_BITS = 64 - X_BITS - Z_BITS;
    private static final int Y_SHIFT = Z_BITS;
    private static final int X_SHIFT = Y_SHIFT + Y_BITS;
    private static final long X_MASK = (1L << X_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;
    private static final long Z_MASK = (1L << Z_BITS) - 1L;

    public BlockVector(final int x, final int y, final int z) {
        super(x, y, z);
    }

    public BlockVector(final double x, final double y, final double z) {
        super(x, y, z);
    }

    public BlockVector(final Entity2 entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockVector(final Vec3 offset) {
        this(offset.x, offset.y, offset.z);
    }

    public BlockVector(final BlockPos2 other) {
        this(other.x, other.y, other.z);
    }

    /**
     * Zero offsets return the receiver itself, so on a MutableBlockVector the result keeps
     * following that object's changes; offsetBy and stepBy do the same.
     */
    public final BlockVector offset(final double dx, final double dy, final double dz) {
        return dx == 0.0 && dy == 0.0 && dz == 0.0 ? this : new BlockVector(x + dx, y + dy, z + dz);
    }

    public final BlockVector offsetBy(final int dx, final int dy, final int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockVector(x + dx, y + dy, z + dz);
    }

    public final BlockVector offsetByVector(final BlockPos2 other) {
        return offsetBy(other.x, other.y, other.z);
    }

    public final BlockVector subtract(final BlockPos2 other) {
        return offsetBy(-other.x, -other.y, -other.z);
    }

    public final BlockVector upNeighbor() {
        return new BlockVector(x, y + 1, z);
    }

    public final BlockVector downNeighbor() {
        return new BlockVector(x, y - 1, z);
    }

    public final BlockVector northNeighbor() {
        return new BlockVector(x, y, z - 1);
    }

    public final BlockVector southNeighbor() {
        return new BlockVector(x, y, z + 1);
    }

    public final BlockVector westNeighbor() {
        return new BlockVector(x - 1, y, z);
    }

    public final BlockVector eastNeighbor() {
        return new BlockVector(x + 1, y, z);
    }

    public BlockVector step(final Direction dir) {
        return stepBy(dir, 1);
    }

    /**
     * A direction with offsets (0, 0, -1) and n = 3 moves z down by 3, while n = 0 returns this.
     */
    public BlockVector stepBy(final Direction dir, final int n) {
        return n == 0 ? this : new BlockVector(x + dir.getXOffset() * n, y + dir.getYOffset() * n, z + dir.getZOffset() * n);
    }

    /**
     * CLOCKWISE_90 maps (1, 5, 2) to (-2, 5, 1) and COUNTERCLOCKWISE_90 maps it to (2, 5, -1); any
     * other constant returns this.
     */
    public final BlockVector rotated(final Rotation2 rotation) {
        // Rotates around the Y axis in steps of 90 degrees.
        final int x = this.x, y = this.y, z = this.z;
        switch (rotation) {
            case CLOCKWISE_90:
                return new BlockVector(-z, y, x);
            case CLOCKWISE_180:
                return new BlockVector(-x, y, -z);
            case COUNTERCLOCKWISE_90:
                return new BlockVector(z, y, -x);
            default:
                return this;
        }
    }

    /**
     * Example: (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1). The int products wrap on
     * overflow.
     */
    public final BlockVector cross2(final BlockPos2 other) {
        final int x = this.x, y = this.y, z = this.z;
        final int otherX = other.x, otherY = other.y, otherZ = other.z;
        // Definition is: |  i    j    k  |
        //                | ux   uy   uz  |
        //                | vx   vy   vz  |
        // So basically, what we are doing here is expanding the above matrix.
        // BlockVector.x = (uy * vz - uz * vy)
        // BlockVector.y = (uz * vx - ux * vz)
        // BlockVector.z = (ux * vy - uy * vx)
        return new BlockVector(
                y * otherZ - z * otherY,
                z * otherX - x * otherZ,
                x * otherY - y * otherX);
    }

    public final long packed() {
        return pack(x, y, z);
    }

    public static long pack(final int x, final int y, final int z) {
        // Masking keeps the two's-complement low bits, so pack(-1, 0, 0) sets every x bit and
        // unpack restores -1. A value wider than its field loses its high bits.
        return (x & X_MASK) << X_SHIFT | (y & Y_MASK) << Y_SHIFT | (z & Z_MASK);
    }

    /**
     * Each field is shifted left until its top bit is bit 63, then arithmetic-shifted right by 64
     * minus its width, which both isolates and sign-extends it.
     */
    public static BlockVector unpack(final long packed) {
        return new BlockVector(
                (int) (packed << 64 - X_SHIFT - X_BITS >> 64 - X_BITS),
                packed << 64 - Y_SHIFT - Y_BITS >> 64 - Y_BITS,
                (int) (packed << 64 - Z_BITS >> 64 - Z_BITS));
    }

    public BlockVector asImmutable() {
        return this;
    }

    public static Iterable<MutableBlockVector> allInBox(final BlockVector first, final BlockVector second) {
        return allInBox(first.x, first.y, first.z, second.x, second.y, second.z);
    }

    /**
     * Sorts each axis so corners work in any order: (5, 0, 2) and (1, 3, 0) become min (1, 0, 0)
     * and max (5, 3, 2).
     */
    public static Iterable<MutableBlockVector> allInBox(final int x1, final int y1, final int z1,
                                                        final int x2, final int y2, final int z2) {
        return boxOf(
                Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2),
                Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }

    /**
     * Bounds are inclusive and each min must not exceed its max, as allInBox ensures. Iterators
     * reuse one MutableBlockVector, so copy it with asImmutable to keep a position.
     */
    public static Iterable<MutableBlockVector> boxOf(final int minX, final int minY, final int minZ,
                                                     final int maxX, final int maxY, final int maxZ) {
        return new BoxIterable(minX, minY, minZ, maxX, maxY, maxZ);
    }


    @Override
    public BlockPos2 cross(BlockPos2 other) {
        return cross2(other);
    }

    /**
     * Each client-API override builds a new BlockVector, passes it through Adapters.adapt and
     * casts the result to BlockPos, returning this for a zero amount.
     */
    @Override
    public BlockPos add(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX() + dx, getY() + dy, getZ() + dz));
    }

    @Override
    public BlockPos up(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX(), getY() + n, getZ()));
    }

    @Override
    public BlockPos down(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX(), getY() - n, getZ()));
    }

    @Override
    public BlockPos north(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX(), getY(), getZ() - n));
    }

    @Override
    public BlockPos south(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX(), getY(), getZ() + n));
    }

    @Override
    public BlockPos west(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX() - n, getY(), getZ()));
    }

    @Override
    public BlockPos east(int n) {
        return n == 0 ? this : (BlockPos) Adapters.adapt(new BlockVector(getX() + n, getY(), getZ()));
    }

    /**
     * Adapts the client-API Rotation to Rotation2, rotates, then adapts the result back.
     */
    @Override
    public BlockPos rotate(Rotation rotation) {
        return (BlockPos) Adapters.adapt(rotated((Rotation2) Adapters.adapt(rotation)));
    }
}
