/*
 * Holds the translations of the selected language and formats messages from them. A key with no
 * translation is used as its own format text, and format errors come back as text rather than
 * exceptions.
 */
package unnamed;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The translations of the selected language, and the formatting of translated messages. A key
 * without a translation stands for itself.
 */
public final class PatternHolder {
    /**
     * A format placeholder as written in language files: "%d", "%2$d", "%.1f", optionally indexed.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");

    /**
     * Keyed by translation key; this class only reads the map.
     */
    final Map<String, String> translations = new HashMap<>();

    public PatternHolder() {
    }

    public boolean hasKey(String key) {
        return translations.containsKey(key);
    }

    /**
     * The translation filled with the arguments; a format error gives the raw text with a
     * "Format error: " prefix instead of throwing.
     */
    public String formatMessage(String key, Object[] args) {
        // For example, a translation "%d apples" with the argument 3 gives "3 apples", while an
        // unknown key is formatted as it stands.
        String text = translations.getOrDefault(key, key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException ex) {
            // Catches bad conversions and missing arguments alike, for example "%d" given a
            // string.
            return "Format error: " + text;
        }
    }
}
