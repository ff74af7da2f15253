package unnamed;

/**
 * Takes no ForestVariant, and every colour comes from Biome.
 */
public final class ForestBiome extends Biome {

    public ForestBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
