package unnamed;

import com.google.common.base.Preconditions;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List which rejects null elements on set and add; clear refills it with the fill value if one is given.
 */
public final class FilledList<E> extends AbstractList<E> {
	private final List                        delegate;
	private final Object                      fillValue;

	public static <E> FilledList<E> create() {
		return new FilledList<>();
	}

	public static <E> FilledList<E> withCapacity(int capacity) {
		return new FilledList<>(capacity);
	}

	/**
	 * Backed by Arrays.asList, so the size is fixed: add and remove throw
	 * UnsupportedOperationException, while set and clear still work.
	 */
	public static <E> FilledList<E> filled(int size, E value) {
		Preconditions.checkNotNull(value);
		Object[] backing = new Object[size];
		Arrays.fill(backing, value);
		return new FilledList<>(Arrays.asList(backing), value);
	}

	/**
	 * Same as filled, but without the null check, so the elements and the fill value may be null.
	 */
	public static <E> FilledList<E> filledUnchecked(int size, E value) {
		Object[] backing = new Object[size];
		Arrays.fill(backing, value);
		return new FilledList<>(Arrays.asList(backing), value);
	}

	/**
	 * Wraps the given array without copying, so writes show up in the caller's array; values are
	 * not null-checked.
	 */
	public static <E> FilledList<E> of(E def, E... values) {
        return new FilledList<>(Arrays.asList(values), def);
	}

	protected FilledList(int size) {
		this(new ArrayList<>(size), null);
	}

	protected FilledList() {
		this(new ArrayList<>(), null);
	}

	protected FilledList(List backing, Object fillValue) {
		this.delegate = backing;
		this.fillValue = fillValue;
	}

	@Override
	public E get(int index) {
		return (E) delegate.get(index);
	}

	@Override
	public E set(int index, E element) {
		Preconditions.checkNotNull(element);
		return (E) delegate.set(index, element);
	}

	@Override
	public void add(int index, E element) {
		Preconditions.checkNotNull(element);
		delegate.add(index, element);
	}

	@Override
	public E remove(int index) {
		return (E) delegate.remove(index);
	}

	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public void clear() {
		// With a fill value or a fixed-size backing list, clear keeps the size and overwrites
		// every slot instead of emptying the list.
		if(fillValue == null && delegate instanceof ArrayList) {
			super.clear();
		} else {
			for(int i = 0; i < size(); ++i) {
                delegate.set(i, fillValue);
			}
		}
	}
}
