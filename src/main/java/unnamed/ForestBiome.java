package unnamed;

/**
 * Takes no ForestVariant, and every colour comes from Biome.
 */
public final class ForestBiome extends Biome {

    public ForestBiome(ChunkProvider2 chunkProvider) {
        super(chunkProvider);
    }
}
