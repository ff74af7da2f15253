/*
 * Netty object pool with a caller-chosen per-thread capacity; each new RecycledEntry receives the
 * Handle used to return it to the pool.
 */
package unnamed;

import io.netty.util.Recycler;

final class EntryRecycler extends Recycler<RecycledEntry> {

	EntryRecycler(int maxCapacityPerThread) {
		super(maxCapacityPerThread);
	}

	@Override
	protected RecycledEntry newObject(Recycler.Handle<RecycledEntry> handle) {
		return new RecycledEntry(handle);
	}
}
