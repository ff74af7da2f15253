// Replaces feder's CompactCharSequences; written from this project's callers.
package dev.xdark.feder.text;

public final class CompactCharSequences {
	private CompactCharSequences() {
	}

	/**
	 * The text with every occurrence of the sequence cut out, left to right:
	 * cut("a..b", "..") is "ab". The text itself is returned when it holds none.
	 */
	public static String cut(String text, String sequence) {
		if (sequence.isEmpty()) {
			return text;
		}
		int index = text.indexOf(sequence);
		if (index < 0) {
			return text;
		}
		StringBuilder builder = new StringBuilder(text.length());
		int from = 0;
		do {
			builder.append(text, from, index);
			from = index + sequence.length();
			index = text.indexOf(sequence, from);
		} while (index >= 0);
		return builder.append(text, from, text.length()).toString();
	}
}
