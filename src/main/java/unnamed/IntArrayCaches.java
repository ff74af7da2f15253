/*
 * Holds one shared deduplication cache that counts int arrays as equal when their contents match.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntArrays;

public final class IntArrayCaches {
	private IntArrayCaches() {
	}

	public static final DeduplicationCache intArrayCache = new DeduplicationCache(IntArrays.HASH_STRATEGY);
}
