/*
 * Static conversions that return their argument unchanged; the float and double variants only
 * widen or convert it with a plain cast.
 */
package unnamed;

/**
 * Stand-in for the helpers that the code runs its hidden numeric constants through. The hidden
 * values are not recovered here: every method passes its argument on as a plain number.
 */
public final class MathHelper2 {
    /**
     * Only static methods, so no instances are made.
     */
    private MathHelper2() {
    }

    public static int mix(int value) {
        return value;
    }

    public static int scramble(int value) {
        return value;
    }

    public static int decodeInt(int value) {
        return value;
    }

    public static long decodeLong(long value) {
        return value;
    }

    /**
     * Above 2^24, the cast rounds: toFloat(16777217) gives 16777216.0.
     */
    public static float toFloat(int value) {
        return (float) value;
    }

    public static float decodeFloat(int value) {
        return (float) value;
    }

    /**
     * Above 2^53, precision is lost in the same way.
     */
    public static double decodeDouble(long value) {
        return (double) value;
    }
}
