package unnamed;

/**
 * Maps a BlockState2 and a position to an int, for example a colour.
 */
interface ColorResolver {

    int resolve(BlockState2 biome, BlockPos2 position);
}
