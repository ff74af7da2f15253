package unnamed;

/**
 * Has no overrides, so colours and temperature are inherited from Biome.
 */
public final class SavannaBiome extends Biome {

    public SavannaBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
