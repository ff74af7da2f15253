package unnamed;

/**
 * Stand-in for the helper through which some files read their hidden numeric constants. Those
 * constants are not decoded here: every method throws.
 */
public final class NumberCodec {

    private NumberCodec() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("hidden constant: not decoded");
    }

    public static long mix(long value) {
        throw hidden();
    }

    public static int mixInt(int value) {
        throw hidden();
    }

    public static long mixLong(long value) {
        throw hidden();
    }

    public static int decode(long value) {
        throw hidden();
    }

    public static double toDouble(long bits) {
        throw hidden();
    }

    public static float toFloat(int bits) {
        throw hidden();
    }
}
