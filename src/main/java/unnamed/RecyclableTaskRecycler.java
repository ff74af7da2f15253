/*
 * Creates a RecyclableTask bound to its pool handle when the pool is empty.
 */
package unnamed;

import io.netty.util.Recycler;

final class RecyclableTaskRecycler extends Recycler<RecyclableTask> {
	@Override
	protected RecyclableTask newObject(Handle<RecyclableTask> handle) {
		return new RecyclableTask(handle);
	}
}
