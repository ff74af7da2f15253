// Replaces feder's EmptyMultimap; written from this project's callers.
package dev.xdark.feder.collection;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public final class EmptyMultimap {
	private EmptyMultimap() {
	}

	/**
	 * The shared empty multimap; it cannot be changed.
	 */
	public static <K, V> Multimap<K, V> emptyMultimap() {
		return ImmutableMultimap.of();
	}
}
