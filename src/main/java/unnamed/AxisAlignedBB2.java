/*
 * Box maths for collision, ray tests and placement, over six public doubles that any caller may
 * also set directly. The immutable flag is honoured only by offset; setBounds, setFrom and
 * offsetInPlace ignore it, so shared boxes depend on callers restoring them. calculateXOffset,
 * calculateYOffset and calculateZOffset clip a proposed move against this box one axis at a time.
 * calculateIntercept finds the nearest face a segment crosses through atX, atY, atZ and along.
 */
package unnamed;

import dev.xdark.clientapi.math.AxisAlignedBB;

/**
 * Axis-aligned box. A new box is mutable: offset (and setBounds, setFrom, offsetInPlace) change it
 * in place. toImmutable gives a box for shared shapes, on which offset returns a new mutable box
 * instead. grow, expand, union and intersect always return a new box.
 */
public class AxisAlignedBB2 implements AxisAlignedBB {
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;
    /**
     * Set only by toImmutable, on a fresh copy; nothing clears it.
     */
    private boolean immutable;

    /**
     * The corners may be given in any order.
     */
    public AxisAlignedBB2(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.setBounds(x1, y1, z1, x2, y2, z2);
    }

    /**
     * The unit box of the block at the position.
     */
    public AxisAlignedBB2(BlockPos2 pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    /**
     * The unit box of the block at (x, y, z).
     */
    public AxisAlignedBB2(int x, int y, int z) {
        this(x, y, z, x + 1, y + 1, z + 1);
    }

    public AxisAlignedBB2(Vec3 corner1, Vec3 corner2) {
        this(corner1.x, corner1.y, corner1.z, corner2.x, corner2.y, corner2.z);
    }

    /**
     * Sets the bounds whether or not the box is immutable (callers use it to restore a shared box
     * after offsetInPlace). The corners may be given in any order.
     */
    public void setBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Normalising here is what makes any corner order valid: e.g. (1, 0, 0, 0, 1, 1) becomes
        // 0..1 on every axis.
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /**
     * Copies even onto an immutable box, and returns this for chaining.
     */
    public AxisAlignedBB2 setFrom(AxisAlignedBB2 other) {
        this.minX = other.minX;
        this.minY = other.minY;
        this.minZ = other.minZ;
        this.maxX = other.maxX;
        this.maxY = other.maxY;
        this.maxZ = other.maxZ;
        return this;
    }

    /**
     * This box if it is already immutable, otherwise an immutable copy.
     */
    public AxisAlignedBB2 toImmutable() {
        if (this.immutable) {
            return this;
        }

        // copy() always yields a mutable box, so the flag is set on the copy afterwards and this
        // box stays as it was.
        AxisAlignedBB2 box = this.copy();
        box.immutable = true;
        return box;
    }

    /**
     * A mutable copy.
     */
    public AxisAlignedBB2 copy() {
        return new AxisAlignedBB2(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    public AxisAlignedBB2 offset(double x, double y, double z) {
        // Callers must use the returned box: on a mutable box it is this one, moved; on an
        // immutable one it is a moved copy, and this box is untouched.
        AxisAlignedBB2 box = this.immutable ? this.copy() : this;
        box.minX += x;
        box.minY += y;
        box.minZ += z;
        box.maxX += x;
        box.maxY += y;
        box.maxZ += z;
        return box;
    }

    public AxisAlignedBB2 offset(Vec3 offset) {
        return this.offset(offset.x, offset.y, offset.z);
    }

    /**
     * Moves this box even when it is immutable; the caller puts it back with setBounds.
     */
    public AxisAlignedBB2 offsetInPlace(int x, int y, int z) {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
        return this;
    }

    /**
     * A new box grown by the amounts on both sides of each axis; negative amounts shrink it.
     */
    public AxisAlignedBB2 grow(double x, double y, double z) {
        // Shrinking past the centre flips min and max, which the constructor reorders: e.g. a 0..1
        // box grown by -1 becomes 1..0 and comes back as 0..1.
        return new AxisAlignedBB2(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public AxisAlignedBB2 grow(double value) {
        return this.grow(value, value, value);
    }

    /**
     * A new box grown by the same amount on every side.
     */
    public AxisAlignedBB2 expand(double value) {
        // Same result as grow(value).
        return this.grow(value, value, value);
    }

    /**
     * A new box stretched towards the signs of the amounts: a negative x lowers minX, a positive
     * one raises maxX.
     */
    public AxisAlignedBB2 expand(double x, double y, double z) {
        double x1 = this.minX;
        double y1 = this.minY;
        double z1 = this.minZ;
        double x2 = this.maxX;
        double y2 = this.maxY;
        double z2 = this.maxZ;

        // A zero amount moves neither side on that axis.
        if (x < 0.0D) {
            x1 += x;
        } else if (x > 0.0D) {
            x2 += x;
        }

        if (y < 0.0D) {
            y1 += y;
        } else if (y > 0.0D) {
            y2 += y;
        }

        if (z < 0.0D) {
            z1 += z;
        } else if (z > 0.0D) {
            z2 += z;
        }

        return new AxisAlignedBB2(x1, y1, z1, x2, y2, z2);
    }

    /**
     * A new box covering both boxes.
     */
    public AxisAlignedBB2 union(AxisAlignedBB2 other) {
        return new AxisAlignedBB2(Math.min(this.minX, other.minX), Math.min(this.minY, other.minY), Math.min(this.minZ, other.minZ),
                Math.max(this.maxX, other.maxX), Math.max(this.maxY, other.maxY), Math.max(this.maxZ, other.maxZ));
    }

    /**
     * A new box covering what both boxes share. Disjoint boxes give a box with its corners swapped
     * back into order, so test intersects first.
     */
    public AxisAlignedBB2 intersect(AxisAlignedBB2 other) {
        // Example: 0..1 and 2..3 on X give max 2 and min 1, reordered into 1..2, the gap between
        // them.
        return new AxisAlignedBB2(Math.max(this.minX, other.minX), Math.max(this.minY, other.minY), Math.max(this.minZ, other.minZ),
                Math.min(this.maxX, other.maxX), Math.min(this.maxY, other.maxY), Math.min(this.maxZ, other.maxZ));
    }

    /**
     * True when the boxes overlap; touching faces do not count.
     */
    public boolean intersects(AxisAlignedBB2 other) {
        // Strict comparisons: boxes 0..1 and 1..2 share a face and do not intersect.
        return this.minX < other.maxX && this.maxX > other.minX
                && this.minY < other.maxY && this.maxY > other.minY
                && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }

    /**
     * True when the point is strictly inside.
     */
    public boolean isVecInside(Vec3 vec) {
        return vec.x > this.minX && vec.x < this.maxX
                && vec.y > this.minY && vec.y < this.maxY
                && vec.z > this.minZ && vec.z < this.maxZ;
    }

    /**
     * How far the moving box may travel along X (by at most offsetX) before it hits this box. Boxes
     * that do not overlap on Y and Z never limit the move.
     */
    public double calculateXOffset(AxisAlignedBB2 moving, double offsetX) {
        // Only boxes overlapping on both other axes can block an X move; the bounds are strict
        // again, so sliding along a face is free.
        if (moving.maxY > this.minY && moving.minY < this.maxY && moving.maxZ > this.minZ && moving.minZ < this.maxZ) {
            // Only a box still wholly on the near side clips the move; one already overlapping on
            // X leaves offsetX unchanged. Example: moving.maxX 0.5, minX 1 and offsetX 2 give 0.5.
            if (offsetX > 0.0D && moving.maxX <= this.minX) {
                offsetX = Math.min(offsetX, this.minX - moving.maxX);
            } else if (offsetX < 0.0D && moving.minX >= this.maxX) {
                offsetX = Math.max(offsetX, this.maxX - moving.minX);
            }
        }

        return offsetX;
    }

    public double calculateYOffset(AxisAlignedBB2 moving, double offsetY) {
        // Same as calculateXOffset with Y as the moving axis; X and Z must overlap.
        if (moving.maxX > this.minX && moving.minX < this.maxX && moving.maxZ > this.minZ && moving.minZ < this.maxZ) {
            if (offsetY > 0.0D && moving.maxY <= this.minY) {
                offsetY = Math.min(offsetY, this.minY - moving.maxY);
            } else if (offsetY < 0.0D && moving.minY >= this.maxY) {
                offsetY = Math.max(offsetY, this.maxY - moving.minY);
            }
        }

        return offsetY;
    }

    public double calculateZOffset(AxisAlignedBB2 moving, double offsetZ) {
        // Same again for Z, with X and Y as the overlap axes.
        if (moving.maxX > this.minX && moving.minX < this.maxX && moving.maxY > this.minY && moving.minY < this.maxY) {
            if (offsetZ > 0.0D && moving.maxZ <= this.minZ) {
                offsetZ = Math.min(offsetZ, this.minZ - moving.maxZ);
            } else if (offsetZ < 0.0D && moving.minZ >= this.maxZ) {
                offsetZ = Math.max(offsetZ, this.maxZ - moving.minZ);
            }
        }

        return offsetZ;
    }

    public double getYSize() {
        return this.maxY - this.minY;
    }

    public double getAverageEdgeLength() {
        // Example: a 1 by 2 by 3 box gives 2.
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    public Vec3 getMinCorner() {
        return new Vec3(this.minX, this.minY, this.minZ);
    }

    /**
     * True when the segment from start to end passes through the box (or starts inside it).
     */
    public boolean intersectsLine(Vec3 start, Vec3 end) {
        // Slab test: t0 and t1 bound the part of the segment, as fractions from 0 to 1, that lies
        // inside every slab seen so far.
        double t0 = 0.0D;
        double t1 = 1.0D;
        double[] from = {start.x, start.y, start.z};
        double[] delta = {end.x - start.x, end.y - start.y, end.z - start.z};
        double[] min = {this.minX, this.minY, this.minZ};
        double[] max = {this.maxX, this.maxY, this.maxZ};

        for (int axis = 0; axis < 3; axis++) {
            // An axis the segment barely moves along cannot be divided by, so the start coordinate
            // alone must lie in the slab; these bounds are inclusive, unlike intersects.
            if (Math.abs(delta[axis]) < 1.0E-7D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return false;
                }
            } else {
                double a = (min[axis] - from[axis]) / delta[axis];
                double b = (max[axis] - from[axis]) / delta[axis];
                // Example: start x -1, end x 2 and box 0..1 give a = 1/3 and b = 2/3, so t narrows
                // to that range.
                t0 = Math.max(t0, Math.min(a, b));
                t1 = Math.min(t1, Math.max(a, b));

                // An empty range means the slabs are entered and left at disjoint times, so the
                // segment misses.
                if (t0 > t1) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The first face the segment from start to end crosses, as a block hit at the crossing point
     * with that face as the side; null when it crosses none.
     */
    public HitResult calculateIntercept(Vec3 start, Vec3 end) {
        Vec3 best = null;
        Direction side = null;
        double bestDistance = Double.MAX_VALUE;
        // Order must match sides below: the point at index i lies on face sides[i].
        Vec3[] points = {
                this.atX(start, end, this.minX), this.atX(start, end, this.maxX),
                this.atY(start, end, this.minY), this.atY(start, end, this.maxY),
                this.atZ(start, end, this.minZ), this.atZ(start, end, this.maxZ)};
        Direction[] sides = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};

        for (int i = 0; i < points.length; i++) {
            Vec3 point = points[i];

            if (point != null) {
                // The crossing nearest to start wins; on a tie the earlier face stays, since the
                // test is strict. A start inside the box still finds the exit face.
                double distance = start.squareDistanceTo(point);

                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = point;
                    side = sides[i];
                }
            }
        }

        return best == null ? null : new HitResult(best, side);
    }

    private Vec3 atX(Vec3 start, Vec3 end, double x) {
        // A segment parallel to the X faces divides by zero here, giving infinity or NaN, which
        // along rejects.
        Vec3 point = along(start, end, (x - start.x) / (end.x - start.x));
        // The other two coordinates must fall on the face itself, edges included.
        return point != null && point.y >= this.minY && point.y <= this.maxY && point.z >= this.minZ && point.z <= this.maxZ ? point : null;
    }

    private Vec3 atY(Vec3 start, Vec3 end, double y) {
        Vec3 point = along(start, end, (y - start.y) / (end.y - start.y));
        return point != null && point.x >= this.minX && point.x <= this.maxX && point.z >= this.minZ && point.z <= this.maxZ ? point : null;
    }

    private Vec3 atZ(Vec3 start, Vec3 end, double z) {
        Vec3 point = along(start, end, (z - start.z) / (end.z - start.z));
        return point != null && point.x >= this.minX && point.x <= this.maxX && point.y >= this.minY && point.y <= this.maxY ? point : null;
    }

    /**
     * The point at fraction t of the segment, or null when t is outside [0, 1] (or not a number,
     * for a segment parallel to the plane).
     */
    private static Vec3 along(Vec3 start, Vec3 end, double t) {
        // Written as a negated range test so that NaN, which fails every comparison, is rejected
        // as well.
        if (!(t >= 0.0D && t <= 1.0D)) {
            return null;
        }

        return new Vec3(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
    }

    @Override
    public String toString() {
        return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
    }
}
