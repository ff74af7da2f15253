package unnamed;

public final class BlockGrassColored extends DripBlock {
    @Override
    public MapColor2 getMapColorAt(BlockState2 state, BlockAccess2 world, BlockPos2 pos) {
        return MapColor2.GRASS;
    }

    @Override
    public int getTintColor(BlockState2 state) {
        // A fixed tint, the same for every state.
        return -8356741;
    }
}
