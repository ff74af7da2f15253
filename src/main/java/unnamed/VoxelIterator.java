/*
 * Lists the voxels in a box-shaped tube around the segment from one point to another. It mirrors
 * each axis that runs negative so the segment points toward positive coordinates, then picks the
 * axis with the largest extent. It drives a SliceIterator in a frame where that axis comes first,
 * and nextVoxel swaps the axes back and restores the signs.
 */
package unnamed;

import java.util.Iterator;

public final class VoxelIterator implements Iterator {
    private final SliceIterator walker;

    private final CachedBlockPos point = new CachedBlockPos(0, 0, 0);

    private final int axis; // dominant axis: 0 = X, 1 = Y, 2 = Z

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    public VoxelIterator(BlockVector from, BlockVector to, int stride1, int stride2) {
        boolean negX = from.x > to.x;
        boolean negY = from.y > to.y;
        boolean negZ = from.z > to.z;

        BlockVector a = flipPoint(from, negX, negY, negZ);
        BlockVector b = flipPoint(to, negX, negY, negZ);

        // nextVoxel multiplies by these, which undoes flipPoint because negating twice restores a
        // coordinate.
        stepX = negX ? -1 : +1;
        stepY = negY ? -1 : +1;
        stepZ = negZ ? -1 : +1;

        var dir = new Vec3(b.x - a.x, b.y - a.y, b.z - a.z).normalize();

        double dx = Math.abs(dir.dot(new Vec3(1.0, 0.0, 0.0)));
        double dy = Math.abs(dir.dot(new Vec3(0.0, 1.0, 0.0)));
        double dz = Math.abs(dir.dot(new Vec3(0.0, 0.0, 1.0)));

        SliceIterator it;

        // Ties between axis extents go to Z first, then Y.
        if (dz >= dy && dz >= dx) {
            axis = 2;
            // SliceIterator's first coordinate is z here and its last is x, which case 2 of
            // nextVoxel swaps back.
            var startA = new BlockVector(a.z, a.y - stride1, a.x - stride2);
            var endA = new BlockVector(b.z, a.y + stride1 + 1, a.x + stride2 + 1);
            // Each slope is how far an other axis moves per unit step along the main axis, so the
            // window tracks the line.
            double slopeY = (b.y - a.y) / (1.0D * (b.z - a.z));
            double slopeZ = (b.x - a.x) / (1.0D * (b.z - a.z));
            it = new SliceIterator(startA, endA, slopeY, slopeZ);
        } else if (dy >= dx && dy >= dz) {
            axis = 1;
            var startA = new BlockVector(a.y, a.x - stride1, a.z - stride2);
            var endA = new BlockVector(b.y, a.x + stride1 + 1, a.z + stride2 + 1);
            double slopeY = (b.x - a.x) / (1.0D * (b.y - a.y));
            double slopeZ = (b.z - a.z) / (1.0D * (b.y - a.y));
            it = new SliceIterator(startA, endA, slopeY, slopeZ);
        } else {
            axis = 0;
            // Example: from (0,0,0) to (10,2,0) with both strides 1 picks X, with y and z windows
            // of -1 to 1 and slopeY 0.2. That gives 9 voxels for each x from 0 to 9, 90 in all,
            // and leaves out x = 10.
            var startA = new BlockVector(a.x, a.y - stride1, a.z - stride2);
            var endA = new BlockVector(b.x, a.y + stride1 + 1, a.z + stride2 + 1);
            double slopeY = (b.y - a.y) / (1.0D * (b.x - a.x));
            double slopeZ = (b.z - a.z) / (1.0D * (b.x - a.x));
            it = new SliceIterator(startA, endA, slopeY, slopeZ);
        }

        this.walker = it;
    }

    private BlockVector flipPoint(BlockVector vec, boolean negX, boolean negY, boolean negZ) {
        if (negX) {
            vec = new BlockVector(-vec.x, vec.y, vec.z);
        }
        if (negY) {
            vec = new BlockVector(vec.x, -vec.y, vec.z);
        }
        if (negZ) {
            vec = new BlockVector(vec.x, vec.y, -vec.z);
        }
        return vec;
    }

    @Override
    public boolean hasNext() {
        return this.walker.hasNext();
    }

    public BlockVector nextVoxel() {
        // The returned point is this iterator's single instance, overwritten on each call.
        var next = this.walker.nextPoint();
        var it = this.point;

        switch (this.axis) {
            case 0 -> it.setCoords(next.x * this.stepX, next.y * this.stepY, next.z * this.stepZ);
            case 1 -> it.setCoords(next.y * this.stepX, next.x * this.stepY, next.z * this.stepZ);
            case 2 -> it.setCoords(next.z * this.stepX, next.y * this.stepY, next.x * this.stepZ);
            default -> it.setCoords(next.x * this.stepX, next.y * this.stepY, next.z * this.stepZ);
        }
        return it;
    }

    @Override
    public void remove() {
        throw new RuntimeException("Not supported");
    }

    @Override
    public Object next() {
        return this.nextVoxel();
    }
}
