/*
 * boxInt uses Integer.valueOf, which reuses cached boxes for -128 to 127, and formatInt delegates
 * to IntCache.
 */
package unnamed;

/**
 * Boxing and text of small integers, from a shared cache for the common range.
 */
public final class Fmt {

    private Fmt() {
    }

    public static Integer boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static String formatInt(int value) {
        return IntCache.intToString(value);
    }
}
