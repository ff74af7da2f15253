/*
 * Collects static math, random, color and hashing helpers. Many of them forward to MathUtil or
 * CompactSineLUT, and the rest are computed here with plain integer or floating-point arithmetic.
 * No method keeps state, and the Random-based ones draw only from the Random passed in.
 */
package unnamed;

import dev.xdark.feder.CompactSineLUT;
import dev.xdark.feder.MathUtil;

import java.util.Random;
import java.util.UUID;

public class MathHelper {
    public static final float PI_FLOAT = FloatMath.toFloat(Math.PI);
    public static final float HALF_PI = FloatMath.toFloat(Math.PI / 2);
    public static final float DEG_TO_RAD = FloatMath.toFloat(Math.PI / 180.0d);
    public static final float QUARTER_PI_FLOAT = FloatMath.toFloat(Math.PI / 4);

    public static float sin(float value) {
        return CompactSineLUT.sin(value);
    }

    public static float cos(float value) {
        return CompactSineLUT.cos(value);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt((double) value);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }

    public static int floor(float value) {
        return MathUtil.floor(value);
    }

    public static int fastFloor(double value) {
        return MathUtil.fastFloor(value);
    }

    public static int floor(double value) {
        return MathUtil.floor(value);
    }

    public static long longFloor(double value) {
        return MathUtil.lfloor(value);
    }

    public static int ceil(float value) {
        return MathUtil.ceil(value);
    }

    public static int ceil(double value) {
        return MathUtil.ceil(value);
    }

    public static int clamp(int value, int min, int max) {
        return MathUtil.clamp(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return MathUtil.clamp(value, min, max);
    }

    public static double clamp(double value, double min, double max) {
        return MathUtil.clamp(value, min, max);
    }

    public static double clampedLerp(double lower, double upper, double t) {
        return MathUtil.clampedLerp(lower, upper, t);
    }

    public static double maxAbs(double first, double second) {
        // Returns the larger of the two magnitudes; for example, 2 and -5 give 5.
        return Math.max(Math.abs(first), Math.abs(-second));
    }

    public static int floorDiv(int dividend, int divisor) {
        // For positive divisors this rounds toward negative infinity, unlike /: -7 and 2 give -((7
        // - 1) / 2) - 1 = -4.
        return dividend < 0 ? -((-dividend - 1) / divisor) - 1 : dividend / divisor;
    }

    public static int randomInt(Random random, int min, int max) {
        // Both bounds are inclusive: 3 and 5 give nextInt(3) + 3, which is one of 3, 4 or 5. If
        // min is at or above max, min is returned.
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static float randomFloat(Random random, float min, float max) {
        // Scales nextFloat over the span starting at min; if min is at or above max, min is
        // returned without drawing from random.
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static double randomDouble(Random random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    public static boolean approxEquals(float first, float second) {
        // Uses an absolute tolerance of 1.0E-5, the same at every magnitude.
        return Math.abs(second - first) < 1.0E-5F;
    }

    public static int positiveModulo(int dividend, int divisor) {
        // Adding divisor lifts a negative remainder, so -7 mod 3 is (-1 + 3) % 3 = 2; this assumes
        // a positive divisor.
        return (dividend % divisor + divisor) % divisor;
    }

    public static float positiveModulo(float dividend, float divisor) {
        return MathUtil.positiveModulo(dividend, divisor);
    }

    public static double positiveModulo(double dividend, double divisor) {
        return MathUtil.positiveModulo(dividend, divisor);
    }

    public static float wrapDegrees(float value) {
        return MathUtil.wrapDegrees(value);
    }

    public static double wrapDegrees(double value) {
        return MathUtil.wrapDegrees(value);
    }

    public static int wrapDegrees(int value) {
        return MathUtil.wrapDegrees(value);
    }

    public static int parseIntOr(String s, int fallback) {
        // Any failure, including null or malformed text, returns fallback.
        try {
            return Integer.parseInt(s);
        } catch (Throwable e) {
            return fallback;
        }
    }

    public static int smallestEncompassingPowerOfTwo(int value) {
        return MathUtil.smallestEncompassingPowerOfTwo(value);
    }

    public static boolean isPowerOfTwo(int value) {
        return MathUtil.isPowerOfTwo(value);
    }

    public static int ceilLog2(int value) {
        return MathUtil.log2DeBruijn(value);
    }

    public static int log2(int value) {
        return ceilLog2(value) - (isPowerOfTwo(value) ? 0 : 1);
    }

    public static int roundUp(int value, int step) {
        // With a positive step, rounds value away from zero to a multiple of step: 7 by 4 gives 8,
        // and -7 by 4 flips step to -4 and gives -8. A value of 0 returns step itself, and a step
        // of 0 returns 0.
        if (step == 0) {
            return 0;
        } else if (value == 0) {
            return step;
        } else {
            if (value < 0) step *= -1;
            int remainder = value % step;
            return remainder == 0 ? value : value + step - remainder;
        }
    }

    public static int rgb(float r, float g, float b) {
        return MathUtil.rgb(r, g, b);
    }

    public static int rgb(int r, int g, int b) {
        return MathUtil.rgb(r, g, b);
    }

    public static int multiplyColor(int color, int factor) {
        return MathUtil.multiplyColor(color, factor);
    }

    public static double fract(double value) {
        return MathUtil.frac(value);
    }

    public static long hashBlockPos(BlockPos2 pos) {
        return hashBlockPos(pos.x, pos.y, pos.z);
    }

    public static long hashBlockPos(int x, int y, int z) {
        // x * 3129871 is multiplied as int before widening
        long hash = x * 3129871 ^ (long) z * 116129781L ^ y;
        // Both steps wrap on long overflow, and y enters only through the xor, without being
        // multiplied.
        hash = hash * hash * 42317861L + hash * 11;
        return hash;
    }

    public static UUID randomUUID(Random random) {
        // Sets the version nibble to 4 and the top two bits of the low half to binary 10, the
        // layout of a random UUID. The bits are drawn from the given Random, so a seeded Random
        // repeats its UUIDs.
        long mostSig = random.nextLong() & ~0xF000L | 0x4000L;
        long leastSig = random.nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L;
        return new UUID(mostSig, leastSig);
    }

    public static double atan2(double y, double x) {
        return MathUtil.atan2(y, x);
    }

    public static double invSqrt(double value) {
        return MathUtil.fastInvSqrt(value);
    }

    public static int hsvToRgb(float hue, float saturation, float value) {
        return MathUtil.hsvToRGB(hue, saturation, value);
    }

    public static int hashInt(int value) {
        return MathUtil.hash(value);
    }

}
