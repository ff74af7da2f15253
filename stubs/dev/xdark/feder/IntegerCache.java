// Replaces feder's IntegerCache; written from this project's callers.
package dev.xdark.feder;

/**
 * Shared boxes and decimal strings for the small ints that come up most (-128..1023); other
 * values are made afresh.
 */
public final class IntegerCache {
	private static final int LOW = -128;
	private static final int HIGH = 1023;
	private static final Integer[] INTEGERS = new Integer[HIGH - LOW + 1];
	private static final String[] STRINGS = new String[HIGH - LOW + 1];

	static {
		for (int i = 0; i < INTEGERS.length; i++) {
			INTEGERS[i] = i + LOW;
			STRINGS[i] = Integer.toString(i + LOW);
		}
	}

	private IntegerCache() {
	}

	public static Integer getInteger(int value) {
		return value >= LOW && value <= HIGH ? INTEGERS[value - LOW] : Integer.valueOf(value);
	}

	public static String toString(int value) {
		return value >= LOW && value <= HIGH ? STRINGS[value - LOW] : Integer.toString(value);
	}
}
