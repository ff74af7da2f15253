// Replaces feder's Predicates; written from this project's callers.
package dev.xdark.feder.function;

import java.util.function.Predicate;

/**
 * Predicate combinators that test their operands in order and stop at the first that decides.
 */
public final class Predicates {
	private static final Predicate<Object> ALWAYS_TRUE = value -> true;

	private Predicates() {
	}

	/**
	 * One shared instance, so callers may recognise it by identity.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Predicate<T> alwaysTrue() {
		return (Predicate<T>) ALWAYS_TRUE;
	}

	public static <T> Predicate<T> and(Predicate<? super T> a, Predicate<? super T> b) {
		return value -> a.test(value) && b.test(value);
	}

	public static <T> Predicate<T> and(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c) {
		return value -> a.test(value) && b.test(value) && c.test(value);
	}

	public static <T> Predicate<T> and(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c, Predicate<? super T> d) {
		return value -> a.test(value) && b.test(value) && c.test(value) && d.test(value);
	}

	public static <T> Predicate<T> and(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c, Predicate<? super T> d, Predicate<? super T> e) {
		return value -> a.test(value) && b.test(value) && c.test(value) && d.test(value) && e.test(value);
	}

	public static <T> Predicate<T> or(Predicate<? super T> a, Predicate<? super T> b) {
		return value -> a.test(value) || b.test(value);
	}

	public static <T> Predicate<T> or(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c) {
		return value -> a.test(value) || b.test(value) || c.test(value);
	}

	public static <T> Predicate<T> or(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c, Predicate<? super T> d) {
		return value -> a.test(value) || b.test(value) || c.test(value) || d.test(value);
	}

	public static <T> Predicate<T> or(Predicate<? super T> a, Predicate<? super T> b, Predicate<? super T> c, Predicate<? super T> d, Predicate<? super T> e) {
		return value -> a.test(value) || b.test(value) || c.test(value) || d.test(value) || e.test(value);
	}

	/**
	 * True when the first or any of the others is true.
	 */
	@SafeVarargs
	public static <T> Predicate<T> or(Predicate<? super T> first, Predicate<? super T>... others) {
		Predicate<? super T>[] copy = others.clone();
		return value -> {
			if (first.test(value)) {
				return true;
			}
			for (Predicate<? super T> predicate : copy) {
				if (predicate.test(value)) {
					return true;
				}
			}
			return false;
		};
	}
}
