package unnamed;

import java.util.Map;

/**
 * Helper for translations storage
 */
public final class LanguageHelper {
    /**
     * Null until setLanguage is called. The public methods dereference it unchecked, so calling
     * them earlier throws NullPointerException.
     */
    private static PatternHolder language;

    /**
     * Set language. Used internally
     *
     * @param language
     */
    static void setLanguage(PatternHolder language) {
        LanguageHelper.language = language;
    }

    /**
     * Formats given message
     *
     * @param key
     * @param args
     *
     * @return formatted message
     */
    @SuppressWarnings("ConstantConditions")
    public static String formatMessage(String key, Object... args) {
        return language.formatMessage(key, args);
    }

    /**
     * Whether given message is registered
     *
     * @param key
     *
     * @return whether key is registered
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean hasKey(String key) {
        return language.hasKey(key);
    }

    /**
     * Returns full translations
     *
     * @return full translations
     */
    @SuppressWarnings("ConstantConditions")
    public static Map getTranslations() {
        // Returns the holder's field directly, as a raw Map. No copy is made here.
        return language.translations;
    }
}
