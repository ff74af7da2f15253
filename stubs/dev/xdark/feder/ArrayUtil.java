// Replaces feder's ArrayUtil; written from this project's callers.
package dev.xdark.feder;

import java.util.Objects;

public final class ArrayUtil {
	private ArrayUtil() {
	}

	/**
	 * The index of the first element equal to value (null matches null), or -1.
	 */
	public static int indexOf(String[] array, String value) {
		for (int i = 0; i < array.length; i++) {
			if (Objects.equals(array[i], value)) {
				return i;
			}
		}
		return -1;
	}
}
