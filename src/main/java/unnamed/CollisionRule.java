package unnamed;

/**
 * A team option the scoreboard team packet sends by name: who members collide with, and who sees
 * their death messages.
 */
public enum CollisionRule {
    ALWAYS("always"),
    NEVER("never"),
    PUSH_OTHER_TEAMS("pushOtherTeams"),
    PUSH_OWN_TEAM("pushOwnTeam");

    public final String name;

    CollisionRule(String name) {
        this.name = name;
    }

    /** The rule with the packet name; null for an unknown one. */
    public static CollisionRule getByName(String name) {
        for (CollisionRule rule : values()) {
            if (rule.name.equals(name)) {
                return rule;
            }
        }
        return null;
    }
}
