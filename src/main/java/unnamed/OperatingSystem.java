/*
 * Detects the host system once, when the enum is initialised, by lowercasing os.name and checking
 * for substrings in a fixed order; current returns that cached value.
 */
package unnamed;

import java.util.Locale;

/**
 * The operating system the program runs on, from the os.name property.
 */
public enum OperatingSystem {
    LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN;

    private static final OperatingSystem CURRENT = detect();

    public static OperatingSystem current() {
        return CURRENT;
    }

    private static OperatingSystem detect() {
        // A missing property gives an empty name, which matches no check and yields UNKNOWN.
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        // The checks run in this order and the first match wins; a name such as "Mac OS X" gives
        // OSX.
        if (name.contains("win")) {
            return WINDOWS;
        }
        if (name.contains("mac")) {
            return OSX;
        }
        if (name.contains("solaris") || name.contains("sunos")) {
            return SOLARIS;
        }
        if (name.contains("linux") || name.contains("unix")) {
            return LINUX;
        }
        return UNKNOWN;
    }
}
