/*
 * Memoizes mipmap generation for pixel arrays by content rather than by array identity.
 * getCachedArray wraps the size and pixels in an ArrayCacheKey, and on a miss the Guava cache
 * calls ArrayCacheLoader, which generates the mipmaps.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ArrayCache {

	/**
	 * Entries go after 15 idle minutes or once 4096 are held, so a hit needs an equal key seen
	 * recently.
	 */
	private static final LoadingCache<ArrayCacheKey, int[][]> cache = CacheBuilder.newBuilder()
			.expireAfterAccess(15L, TimeUnit.MINUTES)
			.maximumSize(4096L)
			.concurrencyLevel(Runtime.getRuntime().availableProcessors())
			.build(new ArrayCacheLoader());

	private ArrayCache() {
	}

	public static int[][] getCachedArray(int w, int h, int[][] sourceArray) {
		return cache.getUnchecked(new ArrayCacheKey(w, h, sourceArray));
	}

	static int hashArrays(int[][] a) {
		int result = 1;

		for (int[] element : a)
			result = 31 * result + Arrays.hashCode(element);

		return result;
	}

	static boolean arraysEqual(int[][] a1, int[][] a2) {
		int length;
		if ((length = a1.length) != a2.length) {
			return false;
		}
		// Rows are compared from last to first, and any unequal row ends the loop early.
		while (length-- > 0) {
			if (!Arrays.equals(a1[length], a2[length])) {
				return false;
			}
		}
		return true;
	}
}
