/*
 * Ocean biome that reports BiomeTemperature.OCEAN instead of the inherited temperature.
 */
package unnamed;

public final class OceanBiome extends Biome {

    public OceanBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }

    @Override
    public BiomeTemperature getTemperature() {
        return BiomeTemperature.OCEAN;
    }
}
