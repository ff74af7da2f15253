// Replaces feder's CompactIterators; written from this project's callers.
package dev.xdark.feder.collection;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/**
 * Lazy iterator helpers: nothing is read from a source before it is needed.
 */
public final class CompactIterators {
	private CompactIterators() {
	}

	public static <T> Iterator<T> singleton(T value) {
		return Iterators.singletonIterator(value);
	}

	/**
	 * The first iterator's elements, then the second's.
	 */
	public static <T> Iterator<T> concat(Iterator<? extends T> first, Iterator<? extends T> second) {
		return Iterators.concat(first, second);
	}

	/**
	 * The elements of each inner iterator in turn.
	 */
	public static <T> Iterator<T> concat(Iterator<? extends Iterator<? extends T>> iterators) {
		return Iterators.concat(iterators);
	}

	public static <F, T> Iterator<T> transform(Iterator<F> from, Function<? super F, ? extends T> function) {
		return Iterators.transform(from, function::apply);
	}

	/**
	 * The list's elements that are not null, in order.
	 */
	public static <T> Iterator<T> filterNulls(List<T> list) {
		return Iterators.filter(list.iterator(), value -> value != null);
	}

	/**
	 * The elements that are instances of the type, in order.
	 */
	public static <T> Iterator<T> filterInstanceof(Iterator<?> from, Class<T> type) {
		return Iterators.filter(from, type);
	}

	/**
	 * Whether one of the remaining elements equals the value; the iterator is used up to it.
	 */
	public static boolean contains(Iterator<?> iterator, Object value) {
		return Iterators.contains(iterator, value);
	}
}
