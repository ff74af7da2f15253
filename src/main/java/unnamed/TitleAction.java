/*
 * Title display actions, with helpers that map between the constants and lower-case text names.
 */
package unnamed;

import java.util.Locale;

public enum TitleAction {

    TITLE,
    SUBTITLE,
    ACTIONBAR,
    TIMES,
    CLEAR,
    RESET;
    public static final TitleAction[] VALUES = values();

    /**
     * Matches a constant name ignoring case. An unknown name, or null, falls back to TITLE instead
     * of failing.
     */
    public static TitleAction fromName(String name) {
        for (TitleAction action : VALUES) {
            if (action.name().equalsIgnoreCase(name))
                return action;
        }
        return TITLE;
    }

    /**
     * Names are lower-cased with the root locale so they do not change with the system locale. The
     * array order matches VALUES.
     */
    public static String[] getNames() {
        String[] names = new String[values().length];
        int i = 0;
        for (TitleAction action : VALUES)
            names[i++] = action.name().toLowerCase(Locale.ROOT);
        return names;
    }
}
