// Replaces feder's RecyclableListReadOnlyIterator; written from this project's callers.
package dev.xdark.feder.collection;

import io.netty.util.Recycler;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A pooled iterator over a random-access list, by index. It gives itself back to the pool once
 * hasNext() finds the end, and must not be used after that. remove() is not supported.
 */
public final class RecyclableListReadOnlyIterator<T> implements Iterator<T> {
	@SuppressWarnings("rawtypes")
	private static final Recycler<RecyclableListReadOnlyIterator> RECYCLER = new Recycler<RecyclableListReadOnlyIterator>() {
		@Override
		protected RecyclableListReadOnlyIterator newObject(Handle<RecyclableListReadOnlyIterator> handle) {
			return new RecyclableListReadOnlyIterator<>(handle);
		}
	};

	@SuppressWarnings("rawtypes")
	private final Recycler.Handle<RecyclableListReadOnlyIterator> handle;
	private List<T> list;
	private int index;

	@SuppressWarnings("rawtypes")
	private RecyclableListReadOnlyIterator(Recycler.Handle<RecyclableListReadOnlyIterator> handle) {
		this.handle = handle;
	}

	@SuppressWarnings("unchecked")
	public static <T> Iterator<T> get(List<T> list) {
		RecyclableListReadOnlyIterator<T> iterator = RECYCLER.get();
		iterator.list = list;
		iterator.index = 0;
		return iterator;
	}

	@Override
	public boolean hasNext() {
		List<T> list = this.list;
		if (list == null) {
			return false;
		}
		if (index < list.size()) {
			return true;
		}
		this.list = null;
		handle.recycle(this);
		return false;
	}

	@Override
	public T next() {
		List<T> list = this.list;
		if (list == null || index >= list.size()) {
			throw new NoSuchElementException();
		}
		return list.get(index++);
	}
}
