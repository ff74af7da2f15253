/*
 * Snow-like layer block with a single LAYERS property. Meta and state map to each other through
 * the low three bits; the block is never an opaque or full cube.
 */
package unnamed;

/**
 * Thin layer block whose LAYERS value (0 to 7) picks its height; what it drops is up to the
 * subclass.
 */
public abstract class AbstractSnowLayerBlock extends BaseBlock {
    /**
     * Eight values, 0 to 7, which fit exactly in the three meta bits that getStateFromMeta keeps.
     */
    private static final RangedIntProperty LAYERS = RangedIntProperty.create("layers", 0, 7);

    protected AbstractSnowLayerBlock() {
        super(BlockMaterial.SNOW_LAYER);
        // New blocks start at 0 layers.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(LAYERS, 0));
    }

    public RangedIntProperty getLayersProperty() {
        return LAYERS;
    }

    protected abstract BaseItem getItemDropped();

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, LAYERS);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Keeps only the low three bits. For example, meta 13 (0b1101) gives 5 layers.
        return this.getDefaultState().withPropertyValue(LAYERS, meta & 7);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Returns the layer count itself, so any state in 0 to 7 makes the round trip through meta
        // unchanged.
        return state.getPropertyValue(LAYERS);
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }
}
