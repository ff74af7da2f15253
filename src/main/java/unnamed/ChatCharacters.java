/*
 * Checks single characters against the chat rule and removes the rest from a string.
 */
package unnamed;

/**
 * Characters that may be typed into chat and signs: everything from the space up, except the
 * formatting sign and DEL.
 */
public final class ChatCharacters {

    private ChatCharacters() {
    }

    public static boolean isAllowedCharacter(char c) {
        // Control characters below the space are rejected. Everything from the space upward passes
        // except the section sign and 127, including non-ASCII.
        return c != ChatFormatting.PREFIX && c >= ' ' && c != 127;
    }

    /**
     * The text without its disallowed characters.
     */
    public static String filterAllowedCharacters(String text) {
        // Sized to the input because the result is never longer; a null text throws
        // NullPointerException.
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (isAllowedCharacter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
