package unnamed;

/**
 * Has no overrides, so colours and temperature come from Biome defaults.
 */
public final class ColdTaigaBiome extends Biome {

    public ColdTaigaBiome(boolean setupData, BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
