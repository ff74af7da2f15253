// Replaces feder's UUIDConversionUtil; written from this project's callers.
package dev.xdark.feder;

import java.util.UUID;

public final class UUIDConversionUtil {
	private UUIDConversionUtil() {
	}

	/**
	 * Parses the dashed form ("CB3F55D3-645C-4F38-A497-9C13A33DB5CF") or the same 32 hex digits
	 * without dashes. Anything else throws IllegalArgumentException.
	 */
	public static UUID fromString(String s) {
		if (s.length() == 32 && s.indexOf('-') < 0) {
			return new UUID(Long.parseUnsignedLong(s.substring(0, 16), 16), Long.parseUnsignedLong(s.substring(16), 16));
		}
		return UUID.fromString(s);
	}
}
