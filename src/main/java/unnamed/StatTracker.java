/*
 * Keeps a running integer for each Stat in a map built by Guava's MapMaker. A counter is created
 * on a stat's first increment, and a stat never incremented reads as 0.
 */
package unnamed;

import com.google.common.collect.MapMaker;

import java.util.Map;

public final class StatTracker {
    protected final Map<Stat, IntCounter> counters = new MapMaker().makeMap();

    public void increment(Stat stat, int n) {
        IntCounter intCounter = this.counters.get(stat);
        if (intCounter == null) {
            intCounter = new IntCounter();
            this.counters.put(stat, intCounter);
        }
        intCounter.add(n);
    }

    public int getValue(Stat stat) {
        IntCounter intCounter = this.counters.get(stat);
        return (intCounter == null) ? 0 : intCounter.value();
    }
}
