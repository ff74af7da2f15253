/*
 * Creates a new RecyclableListenerTask bound to its pool handle when the pool is empty.
 */
package unnamed;

import io.netty.util.Recycler;

final class RecyclableListenerTaskRecycler extends Recycler<RecyclableListenerTask> {
    @Override
    protected RecyclableListenerTask newObject(Handle<RecyclableListenerTask> handle) {
        return new RecyclableListenerTask(handle);
    }
}
