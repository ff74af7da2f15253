package unnamed;

/**
 * Non-final, so subclasses can still override the Biome colour methods.
 */
public class RiverBiome extends Biome {

    public RiverBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
