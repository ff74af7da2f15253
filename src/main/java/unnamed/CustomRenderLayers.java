/*
 * Keeps a static map from blocks to render-layer overrides. setLayer adds or replaces an override,
 * or removes it when given null. isEnabled reports whether any override exists, and
 * getLayerForState looks up the state's owner block, returning null when none is set.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Render layers set per block in place of the block's own; empty until a layer is set.
 */
public final class CustomRenderLayers {
    /**
     * Keyed by object identity, so each block instance has its own entry whatever its equals does.
     */
    private static final Map<Block2, BlockRenderLayer> LAYERS = new IdentityHashMap<>();

    private CustomRenderLayers() {
    }

    public static boolean isEnabled() {
        return !LAYERS.isEmpty();
    }

    public static BlockRenderLayer getLayerForState(MutableBlockState state) {
        return LAYERS.get(state.getOwnerBlock());
    }

    public static void setLayer(Block2 block, BlockRenderLayer layer) {
        if (layer == null) {
            LAYERS.remove(block);
        } else {
            LAYERS.put(block, layer);
        }
    }
}
