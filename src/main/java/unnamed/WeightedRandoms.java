/*
 * Static helpers pick one entry at random in proportion to its weight, by summing all weights and
 * then walking the list once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Weighted random choice among WeightedEntry instances.
 */
public final class WeightedRandoms {
    private WeightedRandoms() {
    }

    private static int totalWeight(List<? extends WeightedEntry> entries) {
        int total = 0;

        for (int i = 0, n = entries.size(); i < n; i++) {
            total += entries.get(i).weight;
        }

        return total;
    }

    /**
     * Each entry is picked with probability weight / total weight; null when the total is not
     * positive.
     */
    public static <T extends WeightedEntry> T getRandomItem(Random random, List<T> entries) {
        int total = totalWeight(entries);

        // nextInt needs a positive bound, so an empty list or all-zero weights returns null before
        // it is called.
        if (total <= 0) {
            return null;
        }

        int left = random.nextInt(total);

        for (int i = 0, n = entries.size(); i < n; i++) {
            T entry = entries.get(i);
            // Example: weights 1 and 3 give a total of 4; a draw of 0 picks the first entry, and
            // draws 1 to 3 pick the second.
            left -= entry.weight;

            if (left < 0) {
                return entry;
            }
        }

        return null;
    }
}
