/*
 * value is cleared before the entry is handed back, so a pooled entry does not keep its last
 * object reachable.
 */
package unnamed;

import io.netty.util.Recycler;

/**
 * A pooled holder of one value. recycle clears it and gives it back to the pool it came from.
 */
final class RecycledEntry {
    private final Recycler.Handle<RecycledEntry> handle;
    Object value;

    RecycledEntry(Recycler.Handle<RecycledEntry> handle) {
        this.handle = handle;
    }

    void recycle() {
        value = null;
        handle.recycle(this);
    }
}
