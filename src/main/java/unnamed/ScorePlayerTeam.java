/*
 * A concrete Team held by Scoreboard: a fixed name plus a changeable display name, name prefix and
 * suffix, friendly-fire and see-invisibles flags, name-tag and death-message settings, and a
 * color. getMembers hands out the live member set, and Scoreboard adds and removes names in it
 * directly while keeping its own player-to-team map in step. The display name starts out equal to
 * the fixed name.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ScorePlayerTeam extends Team {
    private final String name;
    /**
     * This is the set getMembers returns. Being a HashSet, it holds each member name at most once.
     */
    private final Set<String> members = new HashSet<>();
    private String displayName;
    private String prefix = "";
    private String suffix = "";
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;
    private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
    private ChatFormatting color = ChatFormatting.RESET;

    private CollisionRule deathMessageVisibility = CollisionRule.ALWAYS;

    public ScorePlayerTeam(String name) {
        this.name = name;
        this.displayName = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Null throws IllegalArgumentException, while an empty string is accepted.
     */
    public void setDisplayName(String displayName) {
        if (displayName == null) {
            throw new IllegalArgumentException("Name cannot be null");
        } else {
            this.displayName = displayName;
        }
    }

    @Override
    public Collection<String> getMembers() {
        return this.members;
    }

    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Null throws IllegalArgumentException, while an empty string is accepted.
     */
    public void setPrefix(String prefix) {
        if (prefix == null) {
            throw new IllegalArgumentException("Prefix cannot be null");
        } else {
            this.prefix = prefix;
        }
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Example: prefix "[Red] ", name "Bob" and suffix "" give "[Red] Bob".
     */
    @Override
    public String formatName(String name) {
        return this.getPrefix() + name + this.getSuffix();
    }

    /**
     * Lets callers format any name whether or not it has a team. A null team returns the name
     * unchanged.
     */
    public static String formatTeamName(Team team, String name) {
        return team == null ? name : team.formatName(name);
    }

    @Override
    public boolean isAllowFriendlyFire() {
        return this.allowFriendlyFire;
    }

    public void setAllowFriendlyFire(boolean allowFriendlyFire) {
        this.allowFriendlyFire = allowFriendlyFire;
    }

    @Override
    public boolean isSeeFriendlyInvisibles() {
        return this.seeFriendlyInvisibles;
    }

    public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) {
        this.seeFriendlyInvisibles = seeFriendlyInvisibles;
    }

    @Override
    public NameTagVisibility getNameTagVisibility() {
        return this.nameTagVisibility;
    }

    public void setNameTagVisibility(NameTagVisibility nameTagVisibility) {
        this.nameTagVisibility = nameTagVisibility;
    }

    @Override
    public CollisionRule getDeathMessageVisibility() {
        return this.deathMessageVisibility;
    }

    public void setDeathMessageVisibility(CollisionRule deathMessageVisibility) {
        this.deathMessageVisibility = deathMessageVisibility;
    }

    // Bit 1: friendly fire, bit 2: see friendly invisibles
    public void setOptions(int options) {
        // Example: options 3 sets both flags true. Options 2 turns friendly fire off and leaves
        // seeing invisibles on. Bits above the low two are ignored.
        this.setAllowFriendlyFire((options & 0x1) > 0);
        this.setSeeFriendlyInvisibles((options & 0x2) > 0);
    }

    public void setColor(ChatFormatting color) {
        this.color = color;
    }

    @Override
    public ChatFormatting getColor() {
        return this.color;
    }
}
