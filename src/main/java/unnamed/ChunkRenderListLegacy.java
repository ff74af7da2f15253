package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Draws each listed section's layer from a display list; the lists are made when the section's
 * compiled geometry is uploaded.
 */
public class ChunkRenderListLegacy extends ChunkRenderList {
    private static final Map<RenderChunk, Integer> LISTS = new WeakHashMap<>();

    /** The first of the section's display lists (one per layer), made on first use. */
    public static synchronized int getDisplayList(RenderChunk chunk, BlockRenderLayer layer) {
        Integer base = LISTS.get(chunk);
        if (base == null) {
            base = GlStateManager.genLists(BlockRenderLayer.VALUES.length);
            LISTS.put(chunk, base);
        }
        return base + layer.ordinal();
    }

    /** Frees the section's display lists, if it has any. */
    public static synchronized void deleteDisplayLists(RenderChunk chunk) {
        Integer base = LISTS.remove(chunk);
        if (base != null) {
            GlStateManager.deleteLists(base, BlockRenderLayer.VALUES.length);
        }
    }

    @Override
    public void renderLayer(BlockRenderLayer layer) {
        if (!this.initialized) {
            return;
        }
        for (RenderChunk chunk : this.chunks) {
            GlStateManager.pushMatrix();
            this.translateTo(chunk);
            GlStateManager.callList(getDisplayList(chunk, layer));
            GlStateManager.popMatrix();
        }
        GlStateManager.resetColor();
        this.chunks.clear();
    }
}
