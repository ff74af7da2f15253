/*
 * Builds each section by calling the matching RenderChunk constructor directly, with every
 * argument passed through unchanged.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Chunk sections for drawing without vertex buffer objects: their geometry goes into display
 * lists (see ChunkRenderListLegacy).
 */
public class RenderChunkFactoryLegacy implements RenderChunkFactory {
    @Override
    public RenderChunk create(World2 world, WorldRenderer chunkCache) {
        return new RenderChunk(world, chunkCache);
    }

    @Override
    public RenderChunk create(ByteBuffer buffer, World2 world, WorldRenderer chunkCache) {
        // The caller's buffer goes straight to the constructor.
        return new RenderChunk(buffer, world, chunkCache);
    }
}
