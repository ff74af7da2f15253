// Replaces feder's MathUtil; written from this project's callers.
package dev.xdark.feder;

public final class MathUtil {
	private static final int[] DE_BRUIJN_BITS = {
			0, 1, 28, 2, 29, 14, 24, 3, 30, 22, 20, 15, 25, 17, 4, 8,
			31, 27, 13, 23, 21, 19, 16, 7, 26, 12, 18, 6, 11, 5, 10, 9
	};

	private MathUtil() {
	}

	public static int floor(float value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	public static int floor(double value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	/**
	 * floor for values above -1024 (beyond that the result is off).
	 */
	public static int fastFloor(double value) {
		return (int) (value + 1024.0D) - 1024;
	}

	public static long lfloor(double value) {
		long i = (long) value;
		return value < i ? i - 1L : i;
	}

	public static int ceil(float value) {
		int i = (int) value;
		return value > i ? i + 1 : i;
	}

	public static int ceil(double value) {
		int i = (int) value;
		return value > i ? i + 1 : i;
	}

	public static int clamp(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	/**
	 * lower for t below 0, upper for t above 1, the linear mix in between.
	 */
	public static double clampedLerp(double lower, double upper, double t) {
		if (t < 0.0D) {
			return lower;
		}
		return t > 1.0D ? upper : lower + (upper - lower) * t;
	}

	/**
	 * The remainder with the divisor's sign: positiveModulo(-1, 16) = 15.
	 */
	public static float positiveModulo(float dividend, float divisor) {
		return (dividend % divisor + divisor) % divisor;
	}

	public static double positiveModulo(double dividend, double divisor) {
		return (dividend % divisor + divisor) % divisor;
	}

	/**
	 * The same angle in -180 (exclusive) to 180 (inclusive) degrees.
	 */
	public static float wrapDegrees(float value) {
		value %= 360.0F;
		if (value >= 180.0F) {
			value -= 360.0F;
		}
		if (value < -180.0F) {
			value += 360.0F;
		}
		return value;
	}

	public static double wrapDegrees(double value) {
		value %= 360.0D;
		if (value >= 180.0D) {
			value -= 360.0D;
		}
		if (value < -180.0D) {
			value += 360.0D;
		}
		return value;
	}

	public static int wrapDegrees(int value) {
		value %= 360;
		if (value >= 180) {
			value -= 360;
		}
		if (value < -180) {
			value += 360;
		}
		return value;
	}

	/**
	 * The smallest power of two at or above the value (1 for values up to 1).
	 */
	public static int smallestEncompassingPowerOfTwo(int value) {
		int i = value - 1;
		i |= i >> 1;
		i |= i >> 2;
		i |= i >> 4;
		i |= i >> 8;
		i |= i >> 16;
		return i + 1;
	}

	public static boolean isPowerOfTwo(int value) {
		return value != 0 && (value & value - 1) == 0;
	}

	/**
	 * log2 rounded up: 0 for 1, 3 for 5 to 8.
	 */
	public static int log2DeBruijn(int value) {
		value = isPowerOfTwo(value) ? value : smallestEncompassingPowerOfTwo(value);
		return DE_BRUIJN_BITS[(int) ((long) value * 125613361L >> 27) & 31];
	}

	/**
	 * 0xRRGGBB from channels in 0..1.
	 */
	public static int rgb(float r, float g, float b) {
		return rgb(floor(r * 255.0F), floor(g * 255.0F), floor(b * 255.0F));
	}

	/**
	 * 0xRRGGBB from channels in 0..255.
	 */
	public static int rgb(int r, int g, int b) {
		return (r << 8 | g) << 8 | b;
	}

	/**
	 * Multiplies each channel of the two 0xRRGGBB colors, 255 standing for 1.
	 */
	public static int multiplyColor(int color, int factor) {
		int r = (color >> 16 & 255) * (factor >> 16 & 255) / 255;
		int g = (color >> 8 & 255) * (factor >> 8 & 255) / 255;
		int b = (color & 255) * (factor & 255) / 255;
		return color & 0xFF000000 | r << 16 | g << 8 | b;
	}

	/**
	 * The part above the floor: frac(-0.25) = 0.75.
	 */
	public static double frac(double value) {
		return value - lfloor(value);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	/**
	 * 1 / sqrt(value) by the bit-level first guess and one Newton step (about 0.2% off).
	 */
	public static double fastInvSqrt(double value) {
		double half = 0.5D * value;
		long bits = Double.doubleToRawLongBits(value);
		bits = 0x5FE6EC85E7DE30DAL - (bits >> 1);
		double y = Double.longBitsToDouble(bits);
		return y * (1.5D - half * y * y);
	}

	/**
	 * 0xRRGGBB of a hue, saturation and value in 0..1 (a hue of 1 wraps to red).
	 */
	public static int hsvToRGB(float hue, float saturation, float value) {
		int sector = (int) (hue * 6.0F) % 6;
		float f = hue * 6.0F - (float) sector;
		float p = value * (1.0F - saturation);
		float q = value * (1.0F - f * saturation);
		float t = value * (1.0F - (1.0F - f) * saturation);
		float r;
		float g;
		float b;
		switch (sector) {
			case 0:
				r = value;
				g = t;
				b = p;
				break;
			case 1:
				r = q;
				g = value;
				b = p;
				break;
			case 2:
				r = p;
				g = value;
				b = t;
				break;
			case 3:
				r = p;
				g = q;
				b = value;
				break;
			case 4:
				r = t;
				g = p;
				b = value;
				break;
			case 5:
				r = value;
				g = p;
				b = q;
				break;
			default:
				throw new IllegalArgumentException("Hue out of range: " + hue);
		}
		return rgb(clamp((int) (r * 255.0F), 0, 255), clamp((int) (g * 255.0F), 0, 255), clamp((int) (b * 255.0F), 0, 255));
	}

	/**
	 * Mixes the bits of an int (the MurmurHash3 finalizer).
	 */
	public static int hash(int value) {
		value ^= value >>> 16;
		value *= 0x85EBCA6B;
		value ^= value >>> 13;
		value *= 0xC2B2AE35;
		value ^= value >>> 16;
		return value;
	}
}
