package unnamed;

/**
 * Has no overrides, so every colour comes from the Biome defaults.
 */
public final class PlainsBiome extends Biome {

    public PlainsBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
