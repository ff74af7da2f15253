/*
 * Slippery block: it uses the glass material, is drawn in the translucent layer, is pushed
 * normally and is listed under building blocks.
 */
package unnamed;

/**
 * Glass-material block drawn in the translucent layer; slipperiness 0.98 makes entities slide
 * across it.
 */
public class IceBlock extends BlockBreakable {
    public IceBlock() {
        super(BlockMaterial.GLASS, false);
        // 0.98 is the slipperiness value itself.
        slipperiness.set(0.98F);
        setTranslucent(true);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public PushMode getPushReaction(MutableBlockState state) {
        return PushMode.NORMAL;
    }
}
