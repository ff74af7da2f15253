// Replaces feder's CompactSineLUT; written from this project's callers.
package dev.xdark.feder;

/**
 * Sine and cosine from a table of a quarter wave: 65536 steps per turn, of which 16385 are
 * stored, the other quarters following by symmetry.
 */
public final class CompactSineLUT {
	private static final int STEPS = 65536;
	private static final int QUARTER = STEPS / 4;
	private static final float RADIANS_TO_STEPS = (float) (STEPS / (Math.PI * 2.0));
	private static final float[] QUARTER_WAVE = new float[QUARTER + 1];

	static {
		for (int i = 0; i <= QUARTER; i++) {
			QUARTER_WAVE[i] = (float) Math.sin(i * Math.PI * 2.0 / STEPS);
		}
	}

	private CompactSineLUT() {
	}

	public static float sin(float radians) {
		return lookup((int) (radians * RADIANS_TO_STEPS));
	}

	public static float cos(float radians) {
		return lookup((int) (radians * RADIANS_TO_STEPS) + QUARTER);
	}

	private static float lookup(int step) {
		step &= STEPS - 1;
		int index = step & QUARTER - 1;
		switch (step >>> 14) {
			case 0:
				return QUARTER_WAVE[index];
			case 1:
				return QUARTER_WAVE[QUARTER - index];
			case 2:
				return -QUARTER_WAVE[index];
			default:
				return -QUARTER_WAVE[QUARTER - index];
		}
	}
}
