/*
 * Caches three translated labels in static fields so option buttons read them without a lookup
 * each time. update must run after a language change for the getters to return new text; until its
 * first run they return the English defaults set at class load.
 */
package unnamed;

/**
 * The "on", "off" and "default" labels of option buttons in the current language, looked up again
 * when the language changes.
 */
public final class LocaleLookup {
    private static String onLabel = "ON";
    private static String offLabel = "OFF";
    private static String defaultLabel = "Default";

    private LocaleLookup() {
    }

    public static void update(LanguageManager languageManager, GameSettings settings) {
        onLabel = LanguageHelper.formatMessage("options.on");
        offLabel = LanguageHelper.formatMessage("options.off");
        defaultLabel = LanguageHelper.formatMessage("generator.default");
    }

    public static String getOnLabel() {
        return onLabel;
    }

    public static String getOffLabel() {
        return offLabel;
    }

    public static String getDefaultLabel() {
        return defaultLabel;
    }
}
