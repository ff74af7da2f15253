package unnamed;

/**
 * Map colour is FOLIAGE in every state and position.
 */
public final class BlockPlantSimple extends Block2 {

    public BlockPlantSimple(BlockType type) {
        super(type);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MapColor2 getMapColorAt(BlockState2 state, BlockAccess2 world, BlockPos2 pos) {
        return MapColor2.FOLIAGE;
    }
}
