/*
 * Gives screens one settings object through getSettingsHook, whose getLanguage reads the chosen
 * language and whose save persists the settings.
 */
package unnamed;

/**
 * The client as its screens reach it for the settings they save (the game client implements
 * this): the language screen names the chosen language and saves the settings.
 */
public interface ClientHook {
    SettingsHook getSettingsHook();

    interface SettingsHook {
        /** Writes the settings to the options file. */
        void save();

        /** The language the settings choose. */
        Language getLanguage();
    }
}
