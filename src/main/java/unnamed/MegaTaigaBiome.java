package unnamed;

/**
 * Has no overrides, so colours and temperature all come from Biome.
 */
public final class MegaTaigaBiome extends Biome {

    public MegaTaigaBiome(boolean setupData, BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
