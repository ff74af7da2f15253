// Replaces feder's CompactIterables; written from this project's callers.
package dev.xdark.feder.collection;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Function;

public final class CompactIterables {
	private CompactIterables() {
	}

	/**
	 * A new mutable list of the given elements.
	 */
	@SafeVarargs
	public static <E> ArrayList<E> newArrayList(E... elements) {
		return Lists.newArrayList(elements);
	}

	/**
	 * A new mutable list of everything the iterator has left.
	 */
	public static <E> ArrayList<E> newArrayList(Iterator<? extends E> elements) {
		return Lists.newArrayList(elements);
	}

	/**
	 * A live view that applies the function to each element as it is iterated.
	 */
	public static <F, T> Iterable<T> transform(Iterable<F> from, Function<? super F, ? extends T> function) {
		return Iterables.transform(from, function::apply);
	}
}
