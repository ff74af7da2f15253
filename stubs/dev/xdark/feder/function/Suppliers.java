// Replaces feder's Suppliers; written from this project's callers.
package dev.xdark.feder.function;

import io.netty.util.concurrent.FastThreadLocal;

import java.util.function.Supplier;

public final class Suppliers {
	private Suppliers() {
	}

	/**
	 * A supplier of one value per thread: each thread's first get() makes it with the factory,
	 * later calls on that thread return the same value.
	 */
	public static <T> Supplier<T> fastThreadLocal(Supplier<? extends T> factory) {
		FastThreadLocal<T> local = new FastThreadLocal<T>() {
			@Override
			protected T initialValue() {
				return factory.get();
			}
		};
		return local::get;
	}
}
