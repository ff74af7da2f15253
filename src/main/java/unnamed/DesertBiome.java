/*
 * Desert biome whose sky colour is 0 whatever temperature is passed in.
 */
package unnamed;

public final class DesertBiome extends Biome {

    public DesertBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }

    @Override
    public int getSkyColorByTemp(float currentTemperature) {
        return 0;
    }
}
