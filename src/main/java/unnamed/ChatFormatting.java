/*
 * Formatting codes as an enum. Each constant holds its code character, a colour index and its
 * two-character text, which the constructor builds once. A static map from lower-case names serves
 * getByName, strip removes codes with a case-insensitive pattern, and getById scans the constants
 * for a colour index.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Chat formatting codes: sixteen colours, the text styles and RESET. toString gives the code as it
 * appears in text, the section sign followed by the code character.
 */
public enum ChatFormatting implements dev.xdark.clientapi.text.TextFormatting {
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', -1),
    BOLD('l', -1),
    STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1),
    ITALIC('o', -1),
    RESET('r', -1);

    public static final char PREFIX = '\u00a7';
    /**
     * Case-insensitive, so §A and §a both match. The character class covers 0-9, a-f, k-o and r,
     * exactly the codes above.
     */
    private static final Pattern FORMATTING_CODE_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private static final Map<String, ChatFormatting> BY_NAME = new HashMap<>();

    static {
        // Runs after every constant exists, so all 22 lower-case names become keys.
        for (ChatFormatting formatting : values()) {
            BY_NAME.put(formatting.getFriendlyName(), formatting);
        }
    }

    private final char code;
    /**
     * Index of the colour, -1 for the styles and RESET.
     */
    private final int colorIndex;
    private final String text;

    ChatFormatting(char code, int colorIndex) {
        this.code = code;
        this.colorIndex = colorIndex;
        // Built once, so toString does not concatenate on every call: RED gives the section sign
        // followed by c.
        this.text = "" + PREFIX + code;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public boolean isColor() {
        return colorIndex >= 0;
    }

    public boolean isFancyStyling() {
        return colorIndex < 0 && this != RESET;
    }

    /**
     * Lower-case name, as written in JSON text ("dark_red").
     */
    public String getFriendlyName() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Removes every formatting code from the text; null stays null.
     */
    public static String strip(String text) {
        // Only the prefix followed by a known code is removed; a lone prefix, or one followed by
        // any other character, stays.
        return text == null ? null : FORMATTING_CODE_PATTERN.matcher(text).replaceAll("");
    }

    public static ChatFormatting getByName(String friendlyName) {
        // The name is lower-cased first, so DARK_RED and dark_red both find DARK_RED; unknown
        // names give null.
        return friendlyName == null ? null : BY_NAME.get(friendlyName.toLowerCase(Locale.ROOT));
    }

    /**
     * The colour with the given index, RESET for a negative index, null when no colour has it.
     */
    public static ChatFormatting getById(int index) {
        // Any negative index gives RESET, even though the styles also have -1.
        if (index < 0) {
            return RESET;
        }
        // A linear scan: index 12 returns RED, and 16 or more returns null.
        for (ChatFormatting formatting : values()) {
            if (formatting.colorIndex == index) {
                return formatting;
            }
        }
        return null;
    }
}
