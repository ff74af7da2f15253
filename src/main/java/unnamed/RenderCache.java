package unnamed;

import dev.xdark.feder.array.EmptyArrays;
import dev.xdark.feder.function.Suppliers;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Per-thread scratch arrays reused across renders. After prepare, the arrays may be longer than
 * the requested size.
 */
final class RenderCache {
	// One cache per thread
	private static final Supplier<RenderCache> THREAD_LOCAL_INSTANCE = Suppliers.fastThreadLocal(RenderCache::new);
	private static final MutableBlockState[] EMPTY_CHUNKS = new MutableBlockState[0];
	int[] indices;
	MutableBlockState[] chunks;
	boolean inUse;

	private RenderCache() {
		indices = EmptyArrays.INT;
		chunks = EMPTY_CHUNKS;
	}

	// Grows the arrays to at least size and resets them; indices are set to -1
	void prepare(int size) {
		// A second prepare on the same thread throws until inUse is set back to false.
		if (inUse) throw new IllegalStateException("Render cache in use!");
		inUse = true;
		int[] indices = this.indices;
		if (indices.length < size) {
			this.indices = indices = new int[size];
		}
		// Fills the whole array, including slots beyond size.
		Arrays.fill(indices, -1);
		MutableBlockState[] chunks = this.chunks;
		if (chunks.length < size) {
			// A new array already holds only nulls, so only a reused one needs clearing.
			this.chunks = new MutableBlockState[size];
		} else {
			Arrays.fill(chunks, null);
		}
	}

	// Gives this thread's cache back its empty arrays and releases it, as the renderers are rebuilt
	static void reset() {
		RenderCache cache = getInstance();
		cache.indices = EmptyArrays.INT;
		cache.chunks = EMPTY_CHUNKS;
		cache.inUse = false;
	}

	static RenderCache getInstance() {
		return THREAD_LOCAL_INSTANCE.get();
	}
}
