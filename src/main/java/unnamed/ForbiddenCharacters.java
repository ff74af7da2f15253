package unnamed;

/**
 * Characters that can't appear in a file name on the common file systems; structure names are
 * checked against them.
 */
public final class ForbiddenCharacters {
    public static final char[] chars = {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    private ForbiddenCharacters() {
    }
}
