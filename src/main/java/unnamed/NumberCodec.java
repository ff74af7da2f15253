/*
 * Static helpers that return their argument unchanged or converted by a plain Java cast; the
 * private constructor prevents instances.
 */
package unnamed;

/**
 * Stand-in for the helper through which some files read their hidden numeric constants. Those
 * constants are not recovered here: every method passes its argument on as a plain number.
 */
public final class NumberCodec {

    private NumberCodec() {
    }

    public static long mix(long value) {
        return value;
    }

    public static int mixInt(int value) {
        return value;
    }

    public static long mixLong(long value) {
        return value;
    }

    public static int decode(long value) {
        // The cast keeps only the low 32 bits, so 4294967297L gives 1.
        return (int) value;
    }

    public static double toDouble(long bits) {
        // This converts the number's value, so 3L gives 3.0.
        return (double) bits;
    }

    public static float toFloat(int bits) {
        return (float) bits;
    }
}
