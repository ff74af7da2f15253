/*
 * Allocates its BufferBuilders once, at one slot per layer ordinal, and returns the same instances
 * on every lookup. Callers reuse them rather than getting new ones.
 */
package unnamed;

/**
 * One buffer per render layer, used by one compile at a time.
 */
public class RenderChunkBuffers {
    private final BufferBuilder[] builders = new BufferBuilder[BlockRenderLayer.VALUES.length];

    public RenderChunkBuffers() {
        // Sizes in bytes: the solid layer holds the most geometry.
        this.builders[BlockRenderLayer.SOLID.ordinal()] = new BufferBuilder(2097152);
        // 131072 bytes is 128 KiB, against 2 MiB for the solid layer.
        this.builders[BlockRenderLayer.CUTOUT.ordinal()] = new BufferBuilder(131072);
        this.builders[BlockRenderLayer.CUTOUT_MIPPED.ordinal()] = new BufferBuilder(131072);
        // Translucent gets 262144 bytes, which is 256 KiB.
        this.builders[BlockRenderLayer.TRANSLUCENT.ordinal()] = new BufferBuilder(262144);
    }

    public BufferBuilder getBuilder(BlockRenderLayer layer) {
        return this.builders[layer.ordinal()];
    }

    public BufferBuilder getBuilder(int layer) {
        // The index is a layer ordinal. Values outside the array throw
        // ArrayIndexOutOfBoundsException.
        return this.builders[layer];
    }

    public BufferBuilder getBuffer(BlockRenderLayer layer) {
        return this.getBuilder(layer);
    }
}
