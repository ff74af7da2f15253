/*
 * Edge variant adding nothing to ExtremeHillsBiome; all behaviour is inherited.
 */
package unnamed;

public final class ExtremeHillsEdgeBiome extends ExtremeHillsBiome {

    public ExtremeHillsEdgeBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }
}
