// Replaces feder's Throwables; written from this project's callers.
package dev.xdark.feder.throwable;

public final class Throwables {
	private Throwables() {
	}

	/**
	 * Throws the throwable as it is, checked or not, without the caller declaring it.
	 */
	public static void throwException(Throwable throwable) {
		Throwables.<RuntimeException>sneakyThrow(throwable);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
