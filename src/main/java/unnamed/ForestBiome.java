package unnamed;

/**
 * Takes no ForestVariant, and every colour comes from BlockState2.
 */
public final class ForestBiome extends BlockState2 {

    public ForestBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
