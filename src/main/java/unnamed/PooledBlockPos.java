/*
 * Lends MutableBlockVector objects from a Netty Recycler pool, setting their coordinates on each
 * obtain and returning them on recycle; double and Vec3 inputs are floored first.
 */
package unnamed;

import dev.xdark.feder.Recyclable;

import io.netty.util.Recycler;

/**
 * [Optimization]<br>
 * ONLY USE this for intermediate data or the scope is relatively clear. Call {@link #recycle()} after using.
 *
 * @see MutableBlockVector
 */
public final class PooledBlockPos extends MutableBlockVector implements Recyclable {

    private final Recycler.Handle<PooledBlockPos> handle;

    private static final Recycler<PooledBlockPos> POOL = new PooledBlockPosRecycler();

    /**
     * Each instance is bound to the handle that returns it to its pool.
     */
    PooledBlockPos(Recycler.Handle<PooledBlockPos> handle) {
        super(0, 0, 0);
        this.handle = handle;
    }

    public static PooledBlockPos obtain() {
        return obtain(0, 0, 0);
    }

    public static PooledBlockPos obtain(double x, double y, double z) {
        return obtain(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public static PooledBlockPos obtain(Vec3 v) {
        return obtain(v.x, v.y, v.z);
    }

    public static PooledBlockPos obtain(BlockPos2 v) {
        return obtain(v.x, v.y, v.z);
    }

    public static PooledBlockPos obtain(int x, int y, int z) {
        PooledBlockPos pos = POOL.get();
        // Pooled objects keep their last coordinates, so every obtain overwrites all three.
        pos.setCoords(x, y, z);
        return pos;
    }


    @Override
    public void recycle() {
        // After recycling, the instance may be handed to another caller, so it must not be used
        // again.
        this.handle.recycle(this);
    }

}
