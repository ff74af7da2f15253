package unnamed;

/**
 * Has no overrides, so every colour comes from the Biome defaults.
 */
public final class IcePlainsBiome extends Biome {

    public IcePlainsBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
