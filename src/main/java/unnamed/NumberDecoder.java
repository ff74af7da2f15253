/*
 * Static, non-instantiable helpers that return a long or int argument unchanged and convert
 * numbers to double or float by a plain numeric cast.
 */
package unnamed;

/**
 * Stand-in for the helper through which some files read their hidden numeric constants. Those
 * constants are not recovered here: every method passes its argument on as a plain number.
 */
public final class NumberDecoder {

    private NumberDecoder() {
    }

    public static long decode(long value) {
        return value;
    }

    public static int decode(int value) {
        return value;
    }

    public static double decodeDouble(long bits) {
        return (double) bits;
    }

    public static float decodeFloat(int bits) {
        // A numeric conversion, so 7 gives 7.0f; ints larger in magnitude than 2^24 may be
        // rounded.
        return (float) bits;
    }
}
