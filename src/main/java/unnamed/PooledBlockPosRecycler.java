/*
 * Netty calls newObject to build a pooled position bound to its handle whenever none is free.
 */
package unnamed;

import io.netty.util.Recycler;

final class PooledBlockPosRecycler extends Recycler<PooledBlockPos> {

    @Override
    protected PooledBlockPos newObject(Handle<PooledBlockPos> handle) {
        return new PooledBlockPos(handle);
    }
}
