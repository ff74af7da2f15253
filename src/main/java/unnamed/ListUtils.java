/*
 * Static list helpers; getRandom picks a uniformly random index from the calling thread's
 * ThreadLocalRandom, so callers need no shared Random.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * List helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * A random element, or null for an empty list.
     */
    public static <T> T getRandom(List<T> list) {
        return list.isEmpty() ? null : list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }
}
