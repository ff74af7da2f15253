/*
 * Immutable pair of a TokenType and the text it was read from.
 */
package unnamed;

/**
 * One token of the shader option language and its text.
 */
public final class Token {
    private final TokenType type;
    private final String text;

    public Token(TokenType type, String text) {
        this.type = type;
        this.text = text;
    }

    public TokenType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Only the text is printed, so two tokens of different kinds with equal text look alike.
        return text;
    }
}
