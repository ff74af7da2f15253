package unnamed;

/**
 * Whose name tags a team shows, as the scoreboard team packet sends it by name.
 */
public enum NameTagVisibility {
    ALWAYS("always"),
    NEVER("never"),
    HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
    HIDE_FOR_OWN_TEAM("hideForOwnTeam");

    public final String internalName;

    NameTagVisibility(String internalName) {
        this.internalName = internalName;
    }

    /** The visibility with the packet name; null for an unknown one. */
    public static NameTagVisibility getByName(String name) {
        for (NameTagVisibility visibility : values()) {
            if (visibility.internalName.equals(name)) {
                return visibility;
            }
        }
        return null;
    }
}
