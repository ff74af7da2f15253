/*
 * Non-final biome using Biome defaults, extended by ExtremeHillsEdgeBiome.
 */
package unnamed;

public class ExtremeHillsBiome extends Biome {

    protected ExtremeHillsBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
