// Replaces feder's CharSequences; written from this project's callers.
package dev.xdark.feder.text;

public final class CharSequences {
	private CharSequences() {
	}

	/**
	 * The elements' strings with the delimiter between them: join(", ", [a, b]) is "a, b".
	 */
	public static String join(String delimiter, Iterable<?> elements) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (Object element : elements) {
			if (!first) {
				builder.append(delimiter);
			}
			builder.append(element);
			first = false;
		}
		return builder.toString();
	}
}
