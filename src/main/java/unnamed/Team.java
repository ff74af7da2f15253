/*
 * Abstract view of a team that ScorePlayerTeam fills in: name formatting, friendly-fire and
 * invisibility flags, name-tag and death-message rules, color and members. isSameTeam compares by
 * reference, and null is never the same team.
 */
package unnamed;

import java.util.Collection;

public abstract class Team {
    public boolean isSameTeam(Team other) {
        if (other == null) {
            return false;
        } else {
            return this == other;
        }
    }

    public abstract String getName();

    public abstract String formatName(String name);

    public abstract boolean isSeeFriendlyInvisibles();

    public abstract boolean isAllowFriendlyFire();

    public abstract NameTagVisibility getNameTagVisibility();

    public abstract ChatFormatting getColor();

    public abstract Collection<String> getMembers();

    public abstract CollisionRule getDeathMessageVisibility();
}
