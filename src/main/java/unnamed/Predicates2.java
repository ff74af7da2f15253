/*
 * Helpers that combine java.util.function predicates. andAll and orAll fold an iterable, taking up
 * to four more predicates per step and combining them with the fixed-arity Predicates helpers.
 * orMapped maps each list element to a predicate first. An empty input always gives
 * Predicates.alwaysTrue.
 */
package unnamed;

import dev.xdark.feder.function.Predicates;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public final class Predicates2 {

	private Predicates2() {}

	/**
	 * Delegates to Predicate.and, which short-circuits left to right.
	 */
	public static <T> Predicate<T> and(Predicate<T> first, Predicate<T> second) {
		return first.and(second);
	}

	public static <T> Predicate<T> or(Predicate<T> first, Predicate<T> second) {
		return first.or(second);
	}

	/**
	 * A single predicate is returned as is, without wrapping.
	 */
	public static <T> Predicate<T> andAll(Iterable<Predicate<T>> arr) {
		Iterator<Predicate<T>> it = arr.iterator();
		if (!it.hasNext()) {
			return Predicates.alwaysTrue();
		}
		Predicate<T> result = it.next();
		// Each step nests the running result with up to four new predicates. Example with p1..p6:
		// the first pass builds and(p1,p2,p3,p4,p5); the second pass finds only p6 and builds
		// and(previous,p6).
		while (it.hasNext()) {
			Predicate<T> next = it.next();
			if (it.hasNext()) {
				Predicate<T> next2 = it.next();
				if (it.hasNext()) {
					Predicate<T> next3 = it.next();
					if (it.hasNext()) {
						result = Predicates.and(result, next, next2, next3, it.next());
					} else {
						result = Predicates.and(result, next, next2, next3);
					}
				} else {
					result = Predicates.and(result, next, next2);
				}
			} else {
				result = Predicates.and(result, next);
			}
		}
		return result;
	}

	public static <T> Predicate<T> orAll(Iterable<Predicate<T>> arr) {
		Iterator<Predicate<T>> it = arr.iterator();
		if (!it.hasNext()) {
			// An empty iterable gives alwaysTrue here too, the same as andAll.
			return Predicates.alwaysTrue();
		}
		Predicate<T> result = it.next();
		while (it.hasNext()) {
			Predicate<T> next = it.next();
			if (it.hasNext()) {
				Predicate<T> next2 = it.next();
				if (it.hasNext()) {
					Predicate<T> next3 = it.next();
					if (it.hasNext()) {
						result = Predicates.or(result, next, next2, next3, it.next());
					} else {
						result = Predicates.or(result, next, next2, next3);
					}
				} else {
					result = Predicates.or(result, next, next2);
				}
			} else {
				result = Predicates.or(result, next);
			}
		}
		return result;
	}

	/**
	 * The mapper is called once per element, eagerly, while the predicate is being built.
	 */
	public static <F, T> Predicate<T> orMapped(List<F> delegates, Function<F, Predicate<T>> mapper) {
		int len = delegates.size();
		if (len == 0) return Predicates.alwaysTrue();
		switch (len) {
			case 2: return Predicates.or(mapper.apply(delegates.get(0)), mapper.apply(delegates.get(1)));
			case 3: return Predicates.or(mapper.apply(delegates.get(0)), mapper.apply(delegates.get(1)), mapper.apply(delegates.get(2)));
			case 4: return Predicates.or(mapper.apply(delegates.get(0)), mapper.apply(delegates.get(1)), mapper.apply(delegates.get(2)), mapper.apply(delegates.get(3)));
			case 5: return Predicates.or(mapper.apply(delegates.get(0)), mapper.apply(delegates.get(1)), mapper.apply(delegates.get(2)), mapper.apply(delegates.get(3)), mapper.apply(delegates.get(4)));
			// Also handles a list of one: subList(1, 1) is empty, so Predicates.or receives the
			// first mapped predicate plus an empty array.
			default: return Predicates.or(mapper.apply(delegates.get(0)), delegates.subList(1, len).stream().map(mapper).toArray(Predicate[]::new));
		}
	}

	/**
	 * Fixed-arity shortcuts that pass straight through to the matching Predicates overloads.
	 */
	public static <T> Predicate<T> or3(Predicate<T> first, Predicate<T> second, Predicate<T> third) {
		return Predicates.or(first, second, third);
	}

	public static <T> Predicate<T> or4(Predicate<T> first, Predicate<T> second, Predicate<T> third, Predicate<T> fourth) {
		return Predicates.or(first, second, third, fourth);
	}

	public static <T> Predicate<T> and3(Predicate<T> first, Predicate<T> second, Predicate<T> third) {
		return Predicates.and(first, second, third);
	}

	public static <T> Predicate<T> and4(Predicate<T> first, Predicate<T> second, Predicate<T> third, Predicate<T> fourth) {
		return Predicates.and(first, second, third, fourth);
	}
}
