/*
 * Lists points slice by slice. x runs from a.x up to but not including b.x, and for each x a
 * y-by-z window is scanned with z innermost. The window's bounds move by slopeY and slopeZ after
 * each x step, so it can follow a slanted line.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SliceIterator implements Iterator {
    private final double slopeY;
    private final double slopeZ;
    private final int endX;

    private double startY;
    private double limitY;

    private double startZ;
    private double limitZ;

    private int x;
    private double y;
    private double z;

    private final CachedBlockPos point = new CachedBlockPos(0, 0, 0);

    private boolean hasMore = false;

    public SliceIterator(BlockVector a, BlockVector b, double slopeY, double slopeZ) {
        this.slopeY = slopeY;
        this.slopeZ = slopeZ;
        this.endX = b.x;
        this.startY = a.y;
        // Subtracting 0.5 keeps every window at exactly b.y minus a.y rows after fractional
        // shifts. With a.y = -1, b.y = 2 and slope 0.5, the second slice has y from -0.5 below
        // 2.0, which gives -0.5, 0.5 and 1.5.
        this.limitY = b.y - 0.5;
        this.startZ = a.z;
        this.limitZ = b.z - 0.5;
        this.x = a.x;
        this.y = this.startY;
        this.z = this.startZ;
        this.hasMore = this.x < this.endX && this.y < this.limitY && this.z < this.limitZ;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    public BlockVector nextPoint() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        }

        // The same point object is returned on every call and overwritten here.
        this.point.setPositionExact(this.x, this.y, this.z);

        this.advance();

        // advance has already reset y and z, so in practice only x ends the walk.
        this.hasMore = this.x < this.endX && this.y < this.limitY && this.z < this.limitZ;
        return this.point;
    }

    private void advance() {
        this.z++;
        if (this.z >= this.limitZ) {
            this.z = this.startZ;
            this.y++;
            if (this.y >= this.limitY) {
                this.y = this.startY;
                this.startY += this.slopeY;
                this.limitY += this.slopeY;
                this.y = this.startY;
                this.startZ += this.slopeZ;
                this.limitZ += this.slopeZ;
                this.z = this.startZ;
                this.x++;
            }
        }
    }

    @Override
    public void remove() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Object next() {
        return this.nextPoint();
    }
}
