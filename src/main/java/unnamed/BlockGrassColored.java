/*
 * Block whose map color is GRASS at every position and whose tint color is one fixed value for
 * every state.
 */
package unnamed;

public final class BlockGrassColored extends FallingBlock {
    @Override
    public MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockPos2 pos) {
        return MapColorEntry.GRASS;
    }

    @Override
    public int getTintColor(MutableBlockState state) {
        return -8356741;
    }
}
