/*
 * A mutable block position that can cache its neighbours. With depth above zero, step returns a
 * child CachedBlockPos for each direction, one level shallower, and reuses it on later calls.
 * setCoords marks the position dirty, and the next step moves every existing child to follow it;
 * because each child is itself marked dirty, deeper levels catch up only when they are stepped. At
 * depth zero, or for distances other than one, steps return fresh immutable BlockVectors.
 */
package unnamed;

public final class CachedBlockPos extends BlockVector {
    /**
     * Levels of neighbour caching left. The iterator starts at 3, so three chained steps return
     * cached objects and the fourth returns an immutable copy.
     */
    private final int depth;
    private CachedBlockPos[] children;
    private boolean dirty;

    public CachedBlockPos(int pX, int pY, int pZ) {
        // Depth 0 means step never caches and always returns a new immutable neighbour.
        this(pX, pY, pZ, 0);
    }

    public CachedBlockPos(double pXIn, double pYIn, double pZIn) {
        this(MathHelper.floor(pXIn), MathHelper.floor(pYIn), MathHelper.floor(pZIn));
    }

    public CachedBlockPos(int x, int y, int z, int depth) {
        super(x, y, z);
        this.depth = depth;
    }

    public void setCoords(int cx, int cy, int cz) {
        this.x = cx;
        this.y = cy;
        this.z = cz;
        this.dirty = true;
    }

    public void setPositionExact(double pX, double pY, double pZ) {
        this.setCoords(MathHelper.floor(pX), MathHelper.floor(pY), MathHelper.floor(pZ));
    }

    @Override
    public BlockVector step(Direction facing) {
        if (this.depth <= 0) {
            return super.stepBy(facing, 1).asImmutable();
        } else {
            if (this.children == null) {
                this.children = new CachedBlockPos[Direction.VALUES.length];
            }

            // Children are only moved here, lazily, so their coordinates stay stale between a move
            // and the next step.
            if (this.dirty) {
                this.updateChildren();
            }

            // Neighbours are cached per direction, each with one less level of depth.
            int i = facing.getIndex();
            CachedBlockPos child = this.children[i];

            if (child == null) {
                int j = this.x + facing.getXOffset();
                int k = this.y + facing.getYOffset();
                int l = this.z + facing.getZOffset();
                // Once built, a child is shared, so a caller keeping it sees it move whenever this
                // position moves.
                child = new CachedBlockPos(j, k, l, this.depth - 1);
                this.children[i] = child;
            }

            return child;
        }
    }

    @Override
    public BlockVector stepBy(Direction direction, int n) {
        return n == 1 ? this.step(direction) : super.stepBy(direction, n).asImmutable();
    }

    private void updateChildren() {
        int i = this.x;
        int j = this.y;
        int k = this.z;
        CachedBlockPos[] cachedChildren = this.children;

        for (int l = 0; l < 6; ++l) {
            CachedBlockPos child = cachedChildren[l];

            if (child != null) {
                Direction direction = Direction.VALUES[l];
                // setCoords also marks the child dirty, so its own children are moved on its next
                // step.
                child
                        .setCoords(i + direction.getXOffset(), j + direction.getYOffset(), k + direction.getZOffset());
            }
        }

        this.dirty = false;
    }

    @Override
    public BlockVector asImmutable() {
        return new BlockVector(this.x, this.y, this.z);
    }

    public static Iterable<CachedBlockPos> iterateBox(BlockVector start, BlockVector end) {
        // Corners are sorted per axis, so start (5,0,2) and end (1,3,0) give min (1,0,0) and max
        // (5,3,2), which the iterator needs in order to reach max.
        BlockVector blockpos = new BlockVector(
                Math.min(start.x, end.x), Math.min(start.y, end.y), Math.min(start.z, end.z));
        BlockVector blockpos1 = new BlockVector(
                Math.max(start.x, end.x), Math.max(start.y, end.y), Math.max(start.z, end.z));
        return new BlockPosRange(blockpos, blockpos1);
    }
}
