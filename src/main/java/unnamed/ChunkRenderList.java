/*
 * Base for per-frame chunk lists. setCamera resets the list and the camera origin, addChunk
 * collects the chunks for a layer, translateTo moves the GL state to a chunk relative to the
 * camera, and subclasses draw through renderLayer. While RenderFlags is enabled, the layer bits of
 * the added chunks are also unioned into activeLayers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public abstract class ChunkRenderList {

    protected double cameraX;
    protected double cameraY;
    protected double cameraZ;
    protected final List<RenderChunk> chunks = new ArrayList<>(256);
    protected boolean initialized;

    /**
     * Points at layerBits while RenderFlags is enabled and is null otherwise; a non-null value
     * means bits are being collected.
     */
    private BitSet activeLayers;
    private final BitSet layerBits = new BitSet();

    public void setCamera(double cameraX, double cameraY, double cameraZ) {
        this.initialized = true;
        this.chunks.clear();
        this.cameraX = cameraX;
        this.cameraY = cameraY;
        this.cameraZ = cameraZ;
        // Before clearing, the bits gathered since the last call go to RenderFlags.markAll. When
        // the flag turns off, they are handed over once more and collection stops.
        if (RenderFlags.isEnabled()) {
            if (this.activeLayers != null) {
                RenderFlags.markAll(this.activeLayers);
            } else {
                this.activeLayers = this.layerBits;
            }
            this.activeLayers.clear();
        } else if (this.activeLayers != null) {
            RenderFlags.markAll(this.activeLayers);
            this.activeLayers = null;
        }
    }

    public void translateTo(RenderChunk chunk) {
        BlockPos2 pos = chunk.getPosition();
        // Subtracting in double before the cast to float keeps the offset small; for example,
        // chunk x 10000 with camera x 9999.5 gives 0.5.
        GlStateManager.translate(
                (float) (pos.x - this.cameraX),
                (float) (pos.y - this.cameraY),
                (float) (pos.z - this.cameraZ)
        );
    }

    public void addChunk(RenderChunk chunk, BlockRenderLayer layer) {
        // Chunks are added even when no bits are collected, and duplicates are not filtered.
        this.chunks.add(chunk);
        BitSet cs = this.activeLayers;
        if (cs != null) {
            // A chunk whose render data has no bits for this layer adds nothing to the union.
            ChunkRenderData redux = chunk.renderData;
            BitSet csu = redux.getLayerBits(layer);
            if (csu != null) {
                cs.or(csu);
            }
        }
    }

    public abstract void renderLayer(BlockRenderLayer layer);
}
