/*
 * Roofed forest biome fixed to BIRCH, so its grass colour is not blended.
 */
package unnamed;

public final class BirchForestBiome extends RoofedForestBiome {

    public BirchForestBiome(BiomeSettings chunkProvider) {
        super(ForestVariant.BIRCH, chunkProvider);
    }
}
