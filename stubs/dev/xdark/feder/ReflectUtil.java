// Replaces feder's ReflectUtil; written from this project's callers.
package dev.xdark.feder;

import dev.xdark.feder.throwable.Throwables;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Supplier;

public final class ReflectUtil {
	/** One shared array of constants per enum class, instead of a new copy on each values(). */
	private static final ClassValue<Object[]> ENUM_CONSTANTS = new ClassValue<Object[]>() {
		@Override
		protected Object[] computeValue(Class<?> type) {
			return type.getEnumConstants();
		}
	};

	private ReflectUtil() {
	}

	/**
	 * A supplier of new instances through the class's no-argument constructor, which may be
	 * private. Fails at once if there is none; the constructor's own exceptions pass through.
	 */
	public static <T> Supplier<T> createSupplier(Class<T> type) {
		Constructor<T> constructor;
		try {
			constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(type + " has no no-argument constructor", e);
		}
		return () -> {
			try {
				return constructor.newInstance();
			} catch (InvocationTargetException e) {
				Throwables.throwException(e.getCause());
			} catch (ReflectiveOperationException e) {
				Throwables.throwException(e);
			}
			throw new AssertionError();
		};
	}

	/**
	 * The enum's constants in declaration order. The array is shared: callers must not change it.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Enum<E>> E[] getEnumConstants(Class<E> type) {
		return (E[]) ENUM_CONSTANTS.get(type);
	}

	public static <E extends Enum<E>> E getEnumConstant(Class<E> type, int ordinal) {
		return getEnumConstants(type)[ordinal];
	}
}
