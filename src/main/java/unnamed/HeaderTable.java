/*
 * Static, non-instantiable source of the shader header text. getDirectives reads the os.name
 * property on every call and returns a fresh one-element array, so the result tracks the property
 * at the moment of the call.
 */
package unnamed;

import java.util.Locale;

/**
 * What the shader preprocessor may put ahead of a source that has conditional lines: a comment
 * preamble, and a #define for the operating system the client runs on.
 */
public final class HeaderTable {
    private static final String PREAMBLE = "// client defines\n";

    private HeaderTable() {
    }

    public static String getPreamble() {
        return PREAMBLE;
    }

    public static HeaderDirective[] getDirectives() {
        // A missing property becomes an empty string, which matches none of the tests below and so
        // lands on OTHER.
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        String name;
        if (os.contains("win")) {
            name = "WINDOWS";
        } else if (os.contains("mac")) {
            name = "MAC";
        } else if (os.contains("linux") || os.contains("unix")) {
            name = "LINUX";
        } else {
            name = "OTHER";
        }
        // For example, a Linux system gives the token MC_OS_LINUX and the code line "#define
        // MC_OS_LINUX".
        String token = "MC_OS_" + name;
        return new HeaderDirective[]{new HeaderDirective(token, "#define " + token)};
    }
}
