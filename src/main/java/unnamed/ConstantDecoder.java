/*
 * Numeric helpers that change nothing: decode returns its argument as given, and asDouble converts
 * by value rather than by bit pattern, so 3 gives 3.0.
 */
package unnamed;

/**
 * Stand-in for the helper through which some files read their hidden numeric constants. Those
 * constants are not recovered here: every method passes its argument on as a plain number.
 */
public final class ConstantDecoder {

    private ConstantDecoder() {
    }

    public static long decode(long value) {
        return value;
    }

    public static double asDouble(long bits) {
        return (double) bits;
    }
}
