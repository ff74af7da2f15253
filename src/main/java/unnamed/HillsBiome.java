/*
 * Biome keeping a constructor flag in hillsFlag, otherwise using Biome defaults.
 */
package unnamed;

public final class HillsBiome extends Biome {

    protected boolean hillsFlag;

    protected HillsBiome(boolean hillFlag, BiomeSettings chunkProvider) {
        super(chunkProvider);
        this.hillsFlag = hillFlag;
    }
}
