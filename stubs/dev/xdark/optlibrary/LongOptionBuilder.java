// Replaces optlibrary's LongOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * The builder of long options; the project only ever names and describes one.
 */
public final class LongOptionBuilder extends OptionBuilder<Long> {
	private LongOptionBuilder() {
	}

	public static LongOptionBuilder builder() {
		return new LongOptionBuilder();
	}
}
