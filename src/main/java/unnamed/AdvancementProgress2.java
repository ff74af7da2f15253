package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Progress of one advancement. Each inner array of requirements is met when any one of its
 * criteria is obtained. The advancement is done only when every array is met.
 */
public final class AdvancementProgress2 implements Comparable {
    final Map<String, CriterionProgress> criteria = new HashMap<>();
    private String[][] requirements = new String[0][];

    /**
     * Brings the map in line with the given keys. Names no longer present are dropped, new names
     * start with fresh progress, and names in both keep their progress. The requirements array is
     * kept as passed, not copied.
     */
    public void update(Map<String, Criterion> criteria, String[][] requirements) {
        Set<String> keys = criteria.keySet();
        Iterator<Entry<String, CriterionProgress>> iter = this.criteria.entrySet().iterator();
        while (iter.hasNext()) {
            if (!keys.contains(iter.next().getKey())) {
                iter.remove();
            }
        }
        for (String key : keys) {
            if (!this.criteria.containsKey(key)) {
                this.criteria.put(key, new CriterionProgress());
            }
        }
        this.requirements = requirements;
    }

    public boolean isDone() {
        // With no requirement groups, this never reports done, even though no group is unmet.
        if (requirements.length == 0) return false;
        for (String[] requirement : requirements) {
            boolean requirementIsMet = false;
            for (String criterion : requirement) {
                CriterionProgress instance = getCriterion(criterion);
                // A name in a requirement with no entry in the map counts as not obtained; it does
                // not throw.
                if (instance != null && instance.isObtained()) {
                    requirementIsMet = true;
                    break;
                }
            }
            if (!requirementIsMet) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "AdvancementProgress{" +
                "criteria=" + this.criteria +
                ", requirements=" + Arrays.deepToString(requirements) +
                '}';
    }

    /**
     * Only the criterion map goes on the wire. read() therefore returns empty requirements until
     * update() supplies them.
     */
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(criteria.size(), buf);
        for (Entry<String, CriterionProgress> entry : criteria.entrySet()) {
            NetUtil.writeUtf8(entry.getKey(), buf);
            entry.getValue().write(buf);
        }
    }

    public static AdvancementProgress2 read(ByteBuf buf) {
        AdvancementProgress2 advancementProgress = new AdvancementProgress2();
        int i = NetUtil.readVarInt(buf);
        for (int j = 0; j < i; ++j) {
            String name = NetUtil.readUtf8(buf);
            CriterionProgress progress = CriterionProgress.read(buf);
            advancementProgress.criteria.put(name, progress);
        }
        return advancementProgress;
    }

    /**
     * Returns the criteria instance for the given name, null if this progress
     * is not applicable for the given criterion.
     *
     * @param name the name of the criterion
     * @return the criterion instance, or null if not found
     */
    public CriterionProgress getCriterion(String name) {
        return criteria.get(name);
    }

    /**
     * Gets the completion percentage of this advancement.
     * <p>
     * This will return 1.0 if this progress is done, or 0.0
     * if this progress does not know about any criteria.
     *
     * @return the completion progress as a percentage
     */
    public float getProgress() {
        if (this.criteria.isEmpty()) {
            return 0.0F;
        }
        float limit = (float) this.requirements.length;
        // Counts met requirement groups, not obtained criteria. Example: 3 of 4 groups met gives
        // 0.75.
        return (float) this.countCompleted() / limit;
    }

    /**
     * Gets the text equivalent of the progress of this advancement.
     * <p>
     * This will return null if there are no criteria or at most one requirement.
     *
     * @return the completion progress as a value
     */
    public String getProgressText() {
        if (this.criteria.isEmpty()) {
            return null;
        }
        int limit = this.requirements.length;
        if (limit <= 1) {
            return null;
        }
        // Example: 2 of 5 groups met gives "2/5".
        int i = this.countCompleted();
        return i + "/" + limit;
    }

    private int countCompleted() {
        int i = 0;
        for (String[] requirement : requirements) {
            boolean completed = false;
            for (String criterion : requirement) {
                CriterionProgress instance = getCriterion(criterion);
                if (instance != null && instance.isObtained()) {
                    completed = true;
                    break;
                }
            }
            if (completed) {
                ++i;
            }
        }
        return i;
    }

    /**
     * Returns the date the criterion with the earliest date of achieving was earned.
     * <p>
     * This will return null if no criterion has been obtained.
     *
     * @return the earliest date a criterion was obtained
     */
    public Date getEarliestDate() {
        Date date = null;

        for (CriterionProgress criterionprogress : criteria.values()) {
            // before() is strict, so on equal dates the first one found in map order is kept.
            if (criterionprogress.isObtained() && (date == null || criterionprogress.getObtainedDate().before(date))) {
                date = criterionprogress.getObtainedDate();
            }
        }

        return date;
    }

    /**
     * Compares by the earliest date a criterion was obtained; progress
     * without such a date sorts after progress with one.
     *
     * @param other the other progress
     * @return a negative value if before, 0 if equal and a positive value if after the other
     */
    public int compareProgress(AdvancementProgress2 other) {
        Date date1 = this.getEarliestDate();
        Date date2 = other.getEarliestDate();
        // Progress with no obtained date sorts last, and two such progresses compare equal.
        if (date1 == null && date2 != null) {
            return 1;
        }
        if (date1 != null && date2 == null) {
            return -1;
        }
        if (date1 == null) {
            return 0;
        }
        return date1.compareTo(date2);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any other type.
        return compareProgress((AdvancementProgress2) o);
    }
}
