// Replaces feder's RecyclableHashSet; written from this project's callers.
package dev.xdark.feder;

import io.netty.util.Recycler;

import java.util.Collection;
import java.util.HashSet;

/**
 * A HashSet taken from a pool. recycle() clears it and gives it back; the set must not be used
 * afterwards.
 */
public final class RecyclableHashSet<T> extends HashSet<T> implements Recyclable {
	@SuppressWarnings("rawtypes")
	private static final Recycler<RecyclableHashSet> RECYCLER = new Recycler<RecyclableHashSet>() {
		@Override
		protected RecyclableHashSet newObject(Handle<RecyclableHashSet> handle) {
			return new RecyclableHashSet<>(handle);
		}
	};

	@SuppressWarnings("rawtypes")
	private final Recycler.Handle<RecyclableHashSet> handle;

	@SuppressWarnings("rawtypes")
	private RecyclableHashSet(Recycler.Handle<RecyclableHashSet> handle) {
		this.handle = handle;
	}

	@SuppressWarnings("unchecked")
	public static <T> RecyclableHashSet<T> newInstance(Collection<? extends T> elements) {
		RecyclableHashSet<T> set = RECYCLER.get();
		set.addAll(elements);
		return set;
	}

	@Override
	public void recycle() {
		clear();
		handle.recycle(this);
	}
}
