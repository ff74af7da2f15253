// Replaces optlibrary's IntOption; written from this project's callers.
package dev.xdark.optlibrary;

/**
 * A whole-number option: values are rounded to the nearest step and kept within min..max.
 */
public final class IntOption extends Option<Integer> {
	private final int step;

	IntOption(IntOptionBuilder builder) {
		super(builder);
		this.step = builder.step;
	}

	public int getStep() {
		return step;
	}

	@Override
	public Integer normalize(Integer value) {
		long v = value;
		long low = min == null ? Integer.MIN_VALUE : min;
		long high = max == null ? Integer.MAX_VALUE : max;
		if (step > 1) {
			long base = min == null ? 0L : low;
			v = base + Math.round((double) (v - base) / step) * step;
		}
		return (int) Math.max(low, Math.min(high, v));
	}
}
