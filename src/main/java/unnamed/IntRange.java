/*
 * A pair of bounds with a random pick between them.
 */
package unnamed;

import java.util.Random;

/**
 * Inclusive range of ints, such as the price or count of a trade.
 */
public final class IntRange {
    public final int min;
    public final int max;

    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * A value from min to max, both included; min when the range is empty or reversed.
     */
    public int getPrice(Random random) {
        // Example: min 2 and max 5 draw nextInt(4), which gives 0 to 3, so the result is 2 to 5.
        return this.min >= this.max ? this.min : this.min + random.nextInt(this.max - this.min + 1);
    }

    @Override
    public String toString() {
        return "IntRange[" + this.min + ".." + this.max + "]";
    }
}
