/*
 * Interns objects under a hash strategy supplied by the caller. deduplicate returns the stored
 * object that the strategy counts as equal, or stores the argument and returns it.
 */
package unnamed;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.objects.ObjectOpenCustomHashSet;

public final class DeduplicationCache {
	private final ObjectOpenCustomHashSet cache;
	private int size;

	public DeduplicationCache(Hash.Strategy hashStrategy) {
		cache = new ObjectOpenCustomHashSet<>(hashStrategy);
	}

	public Object deduplicate(Object data) {
		// size counts calls rather than distinct entries, so duplicates raise it too.
		size++;
		return cache.addOrGet(data);
	}

	public void clear() {
		cache.clear();
		size = 0;
	}

	@Override
	public String toString() {
		return "DeduplicationCache{cache=" + this.cache + ", size=" + this.size + '}';
	}
}
