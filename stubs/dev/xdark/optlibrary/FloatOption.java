// Replaces optlibrary's FloatOption; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * A decimal option: values are kept within min..max.
 */
public final class FloatOption extends Option<Float> {
	FloatOption(FloatOptionBuilder builder) {
		super(builder);
	}

	@Override
	public Float normalize(Float value) {
		float v = value;
		if (min != null && v < min) {
			v = min;
		}
		if (max != null && v > max) {
			v = max;
		}
		return v;
	}
}
