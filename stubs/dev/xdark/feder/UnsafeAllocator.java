// Replaces feder's UnsafeAllocator; written from this project's callers.
package dev.xdark.feder;

public final class UnsafeAllocator {
	private UnsafeAllocator() {
	}

	/**
	 * A new instance of the class made without running any constructor: every field holds its
	 * zero value. Null when the class cannot be instantiated (an interface, an abstract class, ...).
	 */
	public static <T> T tryAllocate(Class<T> type) {
		try {
			return type.cast(UnsafeUtil.unsafe().allocateInstance(type));
		} catch (InstantiationException e) {
			return null;
		}
	}
}
