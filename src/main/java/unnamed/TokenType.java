/*
 * fromChar picks the kind from a token's first character, and accepts decides whether the next
 * character extends the token.
 */
package unnamed;

/**
 * Kinds of token. The first character picks the kind; the token goes on while the kind accepts
 * the next character.
 */
public enum TokenType {
    /**
     * The dot is a part character but not a start character, so "a.b" is one identifier while ".5"
     * starts a number.
     */
    IDENTIFIER("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789.", false),
    NUMBER("0123456789.", "0123456789.", false),
    /**
     * Only &, | and = can follow an operator, so "&&", "<=" and "!=" are single tokens but "+-" is
     * two.
     */
    OPERATOR("+-*/%!&|<>=", "&|=", false),
    COMMA(",", "", true),
    BRACKET_OPEN("(", "", true),
    BRACKET_CLOSE(")", "", true);

    /**
     * Cached once because values() makes a new array on every call.
     */
    private static final TokenType[] VALUES = values();
    private final String startChars;
    private final String partChars;
    private final boolean single;

    TokenType(String startChars, String partChars, boolean single) {
        this.startChars = startChars;
        this.partChars = partChars;
        this.single = single;
    }

    public boolean accepts(char c) {
        // Single-character kinds never extend, whatever partChars holds.
        return !single && partChars.indexOf(c) >= 0;
    }

    public static TokenType fromChar(char c) {
        for (TokenType type : VALUES) {
            // No character is in two start sets, so at most one kind matches; whitespace and any
            // other character give null.
            if (type.startChars.indexOf(c) >= 0) {
                return type;
            }
        }
        return null;
    }
}
