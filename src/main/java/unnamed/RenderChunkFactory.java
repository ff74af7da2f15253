/*
 * Lets callers choose how chunk sections are built; both overloads take the world and a
 * WorldRenderer.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Makes the chunk sections of a render view, with or without a caller-owned matrix buffer.
 */
public interface RenderChunkFactory {
    RenderChunk create(World2 world, WorldRenderer chunkCache);

    RenderChunk create(ByteBuffer buffer, World2 world, WorldRenderer chunkCache);
}
