package unnamed;

/**
 * Stand-in for the helper through which some files read their hidden numeric constants. Those
 * constants are not decoded here: every method throws.
 */
public final class ConstantDecoder {

    private ConstantDecoder() {
    }

    private static UnsupportedOperationException hidden() {
        return new UnsupportedOperationException("hidden constant: not decoded");
    }

    public static long decode(long value) {
        throw hidden();
    }

    public static double asDouble(long bits) {
        throw hidden();
    }
}
