/*
 * Holds the fixed weight that WeightedRandoms sums and then subtracts when picking an entry.
 */
package unnamed;

/**
 * An entry of a weighted random choice; a higher weight is picked more often.
 */
public class WeightedEntry {
    public final int weight;

    public WeightedEntry(int weight) {
        this.weight = weight;
    }
}
