/*
 * Adds up the JVM's buffer pools afresh on each call, with one sum for bytes in use and one for
 * total capacity.
 */
package unnamed;

import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;

/**
 * Memory the JVM holds outside the heap in direct and mapped buffers.
 */
public final class NativeMemoryStats {

    private NativeMemoryStats() {
    }

    public static long getUsedBytes() {
        long used = 0L;
        for (BufferPoolMXBean pool : ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class)) {
            // Math.max drops the -1 that a pool reports when it has no estimate, so such a pool
            // cannot lower the sum.
            used += Math.max(0L, pool.getMemoryUsed());
        }
        return used;
    }

    public static long getTotalBytes() {
        long total = 0L;
        for (BufferPoolMXBean pool : ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class)) {
            total += Math.max(0L, pool.getTotalCapacity());
        }
        return total;
    }
}
