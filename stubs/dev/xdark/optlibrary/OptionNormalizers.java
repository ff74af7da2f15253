// Replaces optlibrary's OptionNormalizers; written from this project's callers.
package dev.xdark.optlibrary;

public final class OptionNormalizers {
	private OptionNormalizers() {
	}

	/**
	 * Keeps an enum value between the bounds by declaration order: a value before min gives min,
	 * one after max gives max. values are the enum's constants in that order.
	 */
	public static <E extends Enum<E>> OptionNormalizer<E> enumNormalizer(E[] values) {
		return (value, min, max) -> {
			int low = min == null ? 0 : min.ordinal();
			int high = max == null ? values.length - 1 : max.ordinal();
			int ordinal = value.ordinal();
			return values[ordinal < low ? low : Math.min(ordinal, high)];
		};
	}
}
