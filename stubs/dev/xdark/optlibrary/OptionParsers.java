// Replaces optlibrary's OptionParsers; written from this project's callers.
package dev.xdark.optlibrary;

import java.util.Locale;

/**
 * Parsers of the plain text forms: "true"/"false", decimal numbers, and enum constant names
 * (any case; printed in lower case).
 */
public final class OptionParsers {
	private OptionParsers() {
	}

	public static OptionParser<Boolean> booleanParser(boolean defaultValue) {
		return new Parser<Boolean>(defaultValue) {
			@Override
			Boolean parseText(String text) {
				if (text.equalsIgnoreCase("true")) {
					return Boolean.TRUE;
				}
				return text.equalsIgnoreCase("false") ? Boolean.FALSE : null;
			}
		};
	}

	public static OptionParser<Integer> intParser(int defaultValue) {
		return new Parser<Integer>(defaultValue) {
			@Override
			Integer parseText(String text) {
				return Integer.valueOf(text);
			}
		};
	}

	public static OptionParser<Float> floatParser(float defaultValue) {
		return new Parser<Float>(defaultValue) {
			@Override
			Float parseText(String text) {
				float value = Float.parseFloat(text);
				return Float.isNaN(value) ? null : value;
			}
		};
	}

	public static <E extends Enum<E>> OptionParser<E> enumParser(E defaultValue) {
		E[] constants = defaultValue.getDeclaringClass().getEnumConstants();
		return new Parser<E>(defaultValue) {
			@Override
			E parseText(String text) {
				for (E constant : constants) {
					if (constant.name().equalsIgnoreCase(text)) {
						return constant;
					}
				}
				return null;
			}

			@Override
			public String print(E value) {
				return value.name().toLowerCase(Locale.ROOT);
			}
		};
	}

	private abstract static class Parser<T> implements OptionParser<T> {
		private final T defaultValue;

		Parser(T defaultValue) {
			this.defaultValue = defaultValue;
		}

		/** The value of the trimmed text, or null when it has none. */
		abstract T parseText(String text);

		@Override
		public T parse(String text) {
			if (text == null) {
				return defaultValue;
			}
			try {
				T value = parseText(text.trim());
				return value == null ? defaultValue : value;
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}

		@Override
		public String print(T value) {
			return String.valueOf(value);
		}

		@Override
		public T getDefault() {
			return defaultValue;
		}
	}
}
