// Replaces optlibrary's DoubleOptionBuilder; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * The builder of double options; the project only ever names and describes one.
 */
public final class DoubleOptionBuilder extends OptionBuilder<Double> {
	private DoubleOptionBuilder() {
	}

	public static DoubleOptionBuilder builder() {
		return new DoubleOptionBuilder();
	}
}
