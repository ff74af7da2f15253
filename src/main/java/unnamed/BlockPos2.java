/*
 * Integer block position that also serves as the client API's Vec3i. The coordinates are public
 * and mutable, but equals, hashCode and compareTo all read the same three fields, so changing a
 * position while it sits in a hashed or sorted collection breaks lookups. compareTo orders by y,
 * then z, then x. The distance methods differ in arithmetic: some use int differences, others
 * double, and one measures from the block's centre. crossProduct converts through Adapters on the
 * way in and on the way out.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import dev.xdark.clientapi.math.Vec3i;

public class BlockPos2 implements Vec3i, Comparable {

    public int x, y, z;

    public BlockPos2(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos2(double x, double y, double z) {
        // Each double passes through MathHelper.floor before the int constructor stores it.
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getZ() {
        return z;
    }

    /**
     * Orders by y, then z, then x. Example: (1,2,3) against (0,2,5) has equal y, so z decides and
     * the result is 3-5 = -2.
     */
    public final int compareYZX(BlockPos2 other) {
        int i = y;
        int j = other.y;

        if (i == j) {
            i = z;
            j = other.z;

            if (i == j) {
                return x - other.x;
            }
        }

        return i - j;
    }

    /**
     * Component-wise cross product. Example: (1,0,0)×(0,1,0) gives (0·0-0·1, 0·0-1·0, 1·1-0·0) =
     * (0,0,1).
     */
    public BlockPos2 cross(BlockPos2 other) {
        return new BlockPos2(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast to BlockPos2, so any other type throws ClassCastException.
        return this.compareYZX((BlockPos2) o);
    }

    /**
     * Squares and sums are computed in int, and only the total is converted for sqrt.
     */
    public final double getDistance(int x, int y, int z) {
        int i = this.x - x;
        int j = this.y - y;
        int k = this.z - z;
        return Math.sqrt(i * i + j * j + k * k);
    }

    public final double distanceSq(double x, double y, double z) {
        double d0 = this.x - x;
        double d1 = this.y - y;
        double d2 = this.z - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public final double distanceSqInt(int x, int y, int z) {
        int i = this.x - x;
        int j = this.y - y;
        int k = this.z - z;
        return i * i + j * j + k * k;
    }

    /**
     * Adding 0.5 to each coordinate measures from the block's centre: block (0,0,0) against
     * (0.5,0.5,0.5) gives 0.
     */
    public final double distanceSqToCenter(double x, double y, double z) {
        double d0 = this.x + 0.5D - x;
        double d1 = this.y + 0.5D - y;
        double d2 = this.z + 0.5D - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public final double distanceSqTo(BlockPos2 vec) {
        return distanceSqInt(vec.x, vec.y, vec.z);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            BlockPos2 vec3i;

            return o instanceof BlockPos2 && this.x == (vec3i = (BlockPos2) o).x && this.y == vec3i.y && this.z == vec3i.z;
        }
    }

    @Override
    public final int hashCode() {
        // Equal coordinates pack to the same long, which keeps hashCode consistent with equals.
        long l = BlockVector.pack(this.x, this.y, this.z);
        return Long.hashCode(l);
    }

    public Vec3i crossProduct(Vec3i vec) {
        return (Vec3i)Adapters.adapt(cross((BlockPos2)Adapters.adapt(vec)));
    }

    @Override
    public final String toString() {
        // The label is the literal "Vec3i", not this class's name.
        return MoreObjects.toStringHelper("Vec3i").add("x", this.x).add("y", this.y).add("z", this.z).toString();
    }
}
