/*
 * Per-thread scratch arrays for ordering int indices by float keys. Keys go into the array from
 * ensureKeysCapacity, getIdentityIndices supplies a fresh run 0, 1, 2, …, and compare ranks two
 * indices by their keys in descending order. All arrays but scratch start at 16384 entries, and
 * each grows when asked for more.
 */
package unnamed;

import dev.xdark.feder.function.Suppliers;

import it.unimi.dsi.fastutil.ints.IntComparator;

import java.util.Arrays;
import java.util.function.Supplier;

final class IndexSorter implements IntComparator {

	private static final int CAPACITY = 16384;
	/**
	 * getInstance returns the instance for the calling thread.
	 */
	private static final Supplier<IndexSorter> THREAD_LOCAL = Suppliers.fastThreadLocal(IndexSorter::new);
	int[] indices;
	int[] identity;
	int[] scratch;
	float[] keys;

	IndexSorter() {
		float[] keys = new float[CAPACITY];
		this.keys = keys;

		int[] keysIndices = new int[CAPACITY];
		for (int i = 0; i < CAPACITY; i++) {
			keysIndices[i] = i;
		}
		identity = keysIndices;
		indices = new int[CAPACITY];
		scratch = new int[32];
	}

	float[] ensureKeysCapacity(int vertices) {
		float[] keys = this.keys;
		// Growth allocates an array of exactly the requested size, and the old keys are not
		// copied.
		return keys.length < vertices ? (this.keys = new float[vertices]) : keys;
	}

	/**
	 * When vertices fits, the first vertices slots are reset to 0, 1, 2, …, and slots beyond them
	 * keep old values. When it is larger, identity is extended to that length and indices becomes
	 * a copy of it; for example, 20000 gives 0 to 19999.
	 */
	int[] getIdentityIndices(int vertices) {
		int[] indices = this.indices;
		if (indices.length < vertices) {
			indices = growIdentity(vertices);
			// Copying keeps identity intact when the returned array is later reordered.
			indices = this.indices = Arrays.copyOf(indices, indices.length);
		} else {
			System.arraycopy(identity, 0, indices, 0, vertices);
		}
		return indices;
	}

	int[] ensureScratchCapacity(int quads) {
		int[] scratch = this.scratch;
		// It starts at 32 and is replaced by an array of exactly quads entries when too small, and
		// the contents are not kept.
		return (scratch == null || scratch.length < quads) ? (this.scratch = new int[quads]) : scratch;
	}

	private int[] growIdentity(int vertices) {
		int[] keysIndices = identity;
		int oldCapacity = keysIndices.length;
		// Each new slot from the old length onward holds its own index.
		keysIndices = Arrays.copyOf(keysIndices, vertices);
		for (int i = oldCapacity; i < vertices; i++) {
			keysIndices[i] = i;
		}
		identity = keysIndices;
		return keysIndices;
	}

	// sorts by descending key
	@Override
	public int compare(int i1, int i2) {
		float[] keys = this.keys;
		float second = keys[i2];
		float first = keys[i1];
		// It returns -1 when i1's key is larger, so larger keys come first.
		return second < first ? -1 : second == first ? 0 : 1;
	}

	static IndexSorter getInstance() {
		return THREAD_LOCAL.get();
	}
}
