// Replaces feder's RecyclableArrayList; written from this project's callers.
package dev.xdark.feder;

import io.netty.util.Recycler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList taken from a pool. recycle() clears it and gives it back; the list must not be
 * used afterwards. The *AndRecycle methods read a last value and give the list back in one call.
 */
public final class RecyclableArrayList<T> extends ArrayList<T> implements Recyclable {
	@SuppressWarnings("rawtypes")
	private static final Recycler<RecyclableArrayList> RECYCLER = new Recycler<RecyclableArrayList>() {
		@Override
		protected RecyclableArrayList newObject(Handle<RecyclableArrayList> handle) {
			return new RecyclableArrayList<>(handle);
		}
	};

	@SuppressWarnings("rawtypes")
	private final Recycler.Handle<RecyclableArrayList> handle;

	@SuppressWarnings("rawtypes")
	private RecyclableArrayList(Recycler.Handle<RecyclableArrayList> handle) {
		this.handle = handle;
	}

	@SuppressWarnings("unchecked")
	public static <T> RecyclableArrayList<T> newInstance() {
		return RECYCLER.get();
	}

	public static <T> RecyclableArrayList<T> newInstance(int capacity) {
		RecyclableArrayList<T> list = newInstance();
		list.ensureCapacity(capacity);
		return list;
	}

	public static <T> RecyclableArrayList<T> newInstance(Collection<? extends T> elements) {
		RecyclableArrayList<T> list = newInstance();
		list.addAll(elements);
		return list;
	}

	/**
	 * Cuts the list to the given size, or pads it with nulls up to it.
	 */
	public void setSize(int size) {
		int current = size();
		if (size < current) {
			removeRange(size, current);
		} else {
			ensureCapacity(size);
			for (int i = current; i < size; i++) {
				add(null);
			}
		}
	}

	@Override
	public void recycle() {
		clear();
		handle.recycle(this);
	}

	public boolean checkEmptyAndRecycle() {
		boolean empty = isEmpty();
		recycle();
		return empty;
	}

	public int sizeAndRecycle() {
		int size = size();
		recycle();
		return size;
	}

	public T getAndRecycle(int index) {
		T value = get(index);
		recycle();
		return value;
	}

	/**
	 * Gives the list back and returns null, for a caller that returns "nothing found".
	 */
	public T recycleAndNull() {
		recycle();
		return null;
	}
}
