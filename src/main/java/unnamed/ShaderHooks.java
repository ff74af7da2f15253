/*
 * Static pass-throughs to RenderHooks that keep no state of their own; a caller must pair each pre
 * or begin call with its post or end call on the same path, or the program switch opened by the
 * first is left open.
 */
package unnamed;

/**
 * Where the chunk renderer tells a running shader pack which program draws (called only while
 * shaders run): the translucent layer is water, the others terrain, and the crack overlay of
 * blocks being broken is the damaged block program. Each end goes back to the program before.
 */
public final class ShaderHooks {
    private ShaderHooks() {
    }

    public static void preRenderChunkLayer(BlockRenderLayer layer) {
        RenderHooks.beginProgram(layer == BlockRenderLayer.TRANSLUCENT ? RenderHooks.WATER : RenderHooks.TERRAIN);
    }

    public static void postRenderChunkLayer(BlockRenderLayer layer) {
        // The layer is not checked here, so this closes whichever program the matching
        // preRenderChunkLayer opened.
        RenderHooks.endProgram();
    }

    public static void beginBlockDamage(GameClient client) {
        RenderHooks.beginProgram(RenderHooks.DAMAGED_BLOCK);
    }

    public static void endBlockDamage(GameClient client) {
        RenderHooks.endProgram();
    }
}
