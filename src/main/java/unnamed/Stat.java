/*
 * A statistic identified by a string id, carrying a display name, a ScoreFormatter for its values
 * and its own score criteria. register adds it to StatList's global list and id map and rejects
 * repeated ids. Equality and hashing use the id alone, and StatTracker's counter map looks stats
 * up by that.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

public class Stat {
    public final String statId;
    private final TextComponent2 displayName;
    public boolean awardLocallyOnly;
    private final ScoreFormatter formatter;
    private final ScoreCriteria criteria;

    public Stat(String id, TextComponent2 nameId) {
        this(id, nameId, DEFAULT_FORMATTER);
    }

    /**
     * Each stat gets its own StatCriteria built around itself.
     */
    public Stat(String id, TextComponent2 nameId, ScoreFormatter formatter) {
        this.statId = id;
        this.displayName = nameId;
        this.formatter = formatter;
        this.criteria = new StatCriteria(this);
    }

    /**
     * A repeated id throws RuntimeException naming both display names. Otherwise the stat joins
     * both StatList collections and is returned for chaining.
     */
    public Stat register() {
        if (StatList.statsById.containsKey(this.statId)) {
            throw new RuntimeException("Duplicate stat id: \"" + StatList.statsById.get(this.statId).displayName + "\" and \"" + this.displayName + "\" at id " + this.statId);
        } else {
            StatList.allStats.add(this);
            StatList.statsById.put(this.statId, this);
            return this;
        }
    }

    public String format(int value) {
        return this.formatter.format(value);
    }

    /**
     * Sets gray on the result of copyComponent, not on displayName itself.
     */
    public TextComponent2 createDisplayName() {
        TextComponent2 name = displayName.copyComponent();
        name.getStyleData().setColor(ChatFormatting.GRAY);
        return name;
    }

    /**
     * Equal only for the same class and the same id. A subclass instance with the same id is not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            Stat stat = (Stat) other;
            return this.statId.equals(stat.statId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.statId.hashCode();
    }

    @Override
    public String toString() {
        return "Stat{id=" + this.statId + ", nameId=" + this.displayName + ", awardLocallyOnly=" + this.awardLocallyOnly + ", formatter=" + this.formatter + ", objectiveCriteria=" + this.criteria + '}';
    }

    /**
     * Groups thousands with commas, so 1234567 formats as "1,234,567". IntegerFormatter shares
     * this one instance.
     */
    static final NumberFormat INTEGER_FORMAT = NumberFormat.getIntegerInstance(Locale.US);
    public static final ScoreFormatter DEFAULT_FORMATTER  = new IntegerFormatter();
}
