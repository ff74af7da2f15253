package unnamed;

/**
 * Has no overrides, so colours and temperature all come from Biome.
 */
public final class JungleBiome extends Biome {

    public JungleBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
