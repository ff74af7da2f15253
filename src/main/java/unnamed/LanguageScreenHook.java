package unnamed;

/**
 * The language screen as the language list sees it: picking a language relabels the screen's
 * settings button with it.
 */
public interface LanguageScreenHook {
    void updateForceUnicodeButton();
}
