/*
 * Decoration block of a caller-chosen material whose map color is FOLIAGE at every position and in
 * every state.
 */
package unnamed;

public final class BlockPlantSimple extends BaseBlock {

    public BlockPlantSimple(BlockMaterial type) {
        super(type);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockPos2 pos) {
        return MapColorEntry.FOLIAGE;
    }
}
