/*
 * Both getters run sample under the class lock. sample takes a new reading only when at least a
 * second has passed since the last one; otherwise the getters return the results of the last
 * reading. A reading sums the allocated bytes of all live threads, compares them with the previous
 * reading, and keeps the id and byte arrays for the next per-thread comparison.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/**
 * Heap allocation rate in bytes per second, and the thread that allocated most, measured between
 * samples at least one second apart (where the JVM counts allocations per thread).
 */
public final class AllocationTracker {
    private static final long INTERVAL_NANOS = 1_000_000_000L;
    private static long lastSampleTime;
    private static long lastTotal;
    private static long[] lastIds = new long[0];
    private static long[] lastBytes = new long[0];
    private static long rate;
    private static Thread allocatingThread;

    private AllocationTracker() {
    }

    public static synchronized long getAllocationRate() {
        sample();
        return rate;
    }

    public static synchronized Thread getAllocatingThread() {
        sample();
        return allocatingThread;
    }

    private static void sample() {
        long now = System.nanoTime();
        // A lastSampleTime of 0 means no reading has been taken yet, so the first call always
        // samples.
        if (lastSampleTime != 0L && now - lastSampleTime < INTERVAL_NANOS) {
            return;
        }
        ThreadMXBean bean = ManagementFactory.getThreadMXBean();
        // These early returns leave lastSampleTime at 0, so every later call checks again.
        // Meanwhile rate and allocatingThread keep their start values, 0 and null.
        if (!(bean instanceof com.sun.management.ThreadMXBean)) {
            return;
        }
        com.sun.management.ThreadMXBean threads = (com.sun.management.ThreadMXBean) bean;
        if (!threads.isThreadAllocatedMemorySupported() || !threads.isThreadAllocatedMemoryEnabled()) {
            return;
        }
        long[] ids = threads.getAllThreadIds();
        long[] bytes = threads.getThreadAllocatedBytes(ids);
        long total = 0L;
        long bestDelta = -1L;
        long bestId = -1L;
        for (int i = 0; i < ids.length; ++i) {
            // The JVM reports -1 for threads that have ended or are not measured, and these are
            // left out of the total.
            if (bytes[i] < 0L) {
                continue;
            }
            total += bytes[i];
            // A thread missing from the last reading counts from 0, so its whole total becomes its
            // delta.
            long delta = bytes[i] - previousBytes(ids[i]);
            if (delta > bestDelta) {
                bestDelta = delta;
                bestId = ids[i];
            }
        }
        // The first successful reading only sets the baseline.
        if (lastSampleTime != 0L) {
            // Scales the byte difference to one second: 3,000,000 bytes over 1.5 s (1,500,000,000
            // ns) gives 2,000,000 bytes/s. Threads that ended drop out of the total, which can
            // make the difference negative, so the result is clamped at 0.
            rate = Math.max(0L, (total - lastTotal) * INTERVAL_NANOS / Math.max(1L, now - lastSampleTime));
            allocatingThread = findThread(bestId);
        }
        lastSampleTime = now;
        lastTotal = total;
        lastIds = ids;
        lastBytes = bytes;
    }

    private static long previousBytes(long id) {
        for (int i = 0; i < lastIds.length; ++i) {
            if (lastIds[i] == id) {
                return Math.max(0L, lastBytes[i]);
            }
        }
        return 0L;
    }

    private static Thread findThread(long id) {
        // Matches the id against the live threads. The result is null when that thread has ended,
        // or when bestId is still -1 because no thread was counted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getId() == id) {
                return thread;
            }
        }
        return null;
    }
}
