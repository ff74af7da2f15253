/*
 * Immutable carrier of the dropped chunk, handed to listeners registered on the class-wide BUS.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.world.chunk.Chunk;

/**
 * Fired when the client world drops a chunk column, while the column is still intact.
 */
public final class ChunkUnloadEvent {
    /**
     * Static, so every listener of this event shares this one bus.
     */
    public static final EventBus BUS = new EventBus();

    private final Chunk chunk;

    public ChunkUnloadEvent(Chunk chunk) {
        this.chunk = chunk;
    }

    public Chunk getChunk() {
        return this.chunk;
    }
}
