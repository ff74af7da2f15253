// Replaces feder's UnsafeUtil; written from this project's callers.
package dev.xdark.feder;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeUtil {
	private static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private UnsafeUtil() {
	}

	public static Unsafe unsafe() {
		return UNSAFE;
	}
}
