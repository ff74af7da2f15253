/*
 * Taiga biome whose constructor accepts a TaigaType without storing it.
 */
package unnamed;

public final class TaigaBiome extends Biome {

    protected TaigaBiome(TaigaType taigaType, BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
