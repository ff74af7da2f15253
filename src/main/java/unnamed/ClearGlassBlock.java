/*
 * Glass-like block that passes its material and sound flag to BlockBreakable and files itself
 * under the decorations tab. It answers its render-layer, spawn and connection hooks with fixed
 * values, whatever the state.
 */
package unnamed;

/**
 * Breakable block drawn in the cutout layer. canSpawnAt is false and shouldConnect is true for
 * every state.
 */
public class ClearGlassBlock extends BlockBreakable implements GlassBlock {

    public ClearGlassBlock(BlockMaterial type, boolean shouldMuffleSound) {
        super(type, shouldMuffleSound);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /**
     * Get the rendering layer for this block
     */
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    @Override
    protected boolean shouldConnect() {
        return true;
    }
}
