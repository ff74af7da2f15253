/*
 * Supplies RenderChunk instances through the RenderChunkFactory interface: one variant allocates
 * its own matrix buffer and the other uses a buffer the caller passes in.
 */
package unnamed;

import java.nio.ByteBuffer;

public class DefaultRenderChunkFactory implements RenderChunkFactory {
    @Override
    public RenderChunk create(World2 world, WorldRenderer chunkCache) {
        return new RenderChunk(world, chunkCache);
    }

    @Override
    public RenderChunk create(ByteBuffer buffer, World2 world, WorldRenderer chunkCache) {
        return new RenderChunk(buffer, world, chunkCache);
    }
}
