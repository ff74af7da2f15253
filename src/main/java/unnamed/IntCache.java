/*
 * Non-instantiable static helpers that box ints and format them through IntegerCache; resetCache
 * performs one lookup of zero while holding the class lock.
 */
package unnamed;

import dev.xdark.feder.IntegerCache;

public final class IntCache {
    private IntCache() {

    }

    public static synchronized void resetCache() {
        boxInt(0); // Touches the cache with a single lookup
    }

    public static Integer boxInt(int value) {
        return IntegerCache.getInteger(value);
    }

    public static String intToString(int value) {
        return IntegerCache.toString(value);
    }
}
