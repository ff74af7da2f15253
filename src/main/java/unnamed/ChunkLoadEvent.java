/*
 * Carries the loaded chunk to handlers registered on BUS, a single static EventBus shared by every
 * post of this event.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.world.chunk.Chunk;

/**
 * Fired when the client world takes in a chunk column from the server.
 */
public final class ChunkLoadEvent {
    public static final EventBus BUS = new EventBus();

    private final Chunk chunk;

    public ChunkLoadEvent(Chunk chunk) {
        this.chunk = chunk;
    }

    public Chunk getChunk() {
        return this.chunk;
    }
}
