// Replaces feder's EmptyArrays; written from this project's callers.
package dev.xdark.feder.array;

/**
 * Shared empty arrays, so that callers need not allocate one each time.
 */
public final class EmptyArrays {
	public static final int[] INT = new int[0];
	public static final Object[] OBJECT = new Object[0];

	private EmptyArrays() {
	}
}
