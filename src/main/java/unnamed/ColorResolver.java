package unnamed;

/**
 * Maps a Biome and a position to an int, for example a colour.
 */
interface ColorResolver {

    int resolve(Biome biome, BlockPos2 position);
}
