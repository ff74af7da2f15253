/*
 * Hands out client-side window ids from one shared atomic counter that wraps around.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Window ids for containers that the client opens on its own. They cycle through 101..127, above
 * the ids the server hands out (1..100), and still fit the byte that packets carry.
 */
public final class WindowIds {
    private static final int FIRST = 101;
    private static final int LAST = 127;
    private static final AtomicInteger NEXT = new AtomicInteger(FIRST);

    private WindowIds() {
    }

    public static int get() {
        // getAndUpdate returns the old value: 127 is handed out and the counter wraps back to 101,
        // so ids repeat every 27 calls.
        return NEXT.getAndUpdate(id -> id >= LAST ? FIRST : id + 1);
    }
}
