// Replaces authlib's UUIDTypeAdapter; written from this project's callers.
package com.mojang.util;

import java.util.UUID;

public class UUIDTypeAdapter {
	private UUIDTypeAdapter() {
	}

	/**
	 * Parses a UUID written with or without dashes ("0123456789abcdef0123456789abcdef").
	 * Anything else throws IllegalArgumentException.
	 */
	public static UUID fromString(String input) {
		if (input.length() == 32 && input.indexOf('-') < 0) {
			input = input.substring(0, 8) + '-' + input.substring(8, 12) + '-' + input.substring(12, 16) + '-' + input.substring(16, 20) + '-' + input.substring(20);
		}
		return UUID.fromString(input);
	}
}
