// Replaces feder's IntRangeSet; written from this project's callers.
package dev.xdark.feder.collection;

import it.unimi.dsi.fastutil.ints.AbstractIntSet;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.NoSuchElementException;

/**
 * The unchangeable set of the ints from..to, both included, in ascending order. It equals any set
 * with the same ints.
 */
public final class IntRangeSet extends AbstractIntSet {
	private final int from;
	private final int to;

	public IntRangeSet(int from, int to) {
		if (to < from) {
			throw new IllegalArgumentException("Empty range " + from + ".." + to);
		}
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean contains(int k) {
		return k >= from && k <= to;
	}

	@Override
	public int size() {
		return to - from + 1;
	}

	@Override
	public IntIterator iterator() {
		return new IntIterator() {
			private int next = from;

			@Override
			public boolean hasNext() {
				return next <= to;
			}

			@Override
			public int nextInt() {
				if (next > to) {
					throw new NoSuchElementException();
				}
				return next++;
			}
		};
	}
}
