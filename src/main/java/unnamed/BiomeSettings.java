/*
 * Carries the constructor arguments for a Biome, which copies every field; that constructor reads
 * the package-private fields directly.
 */
package unnamed;

/**
 * The settings a biome is built from: its name, climate and water colour.
 */
public final class BiomeSettings {
    final String name;
    final float temperature;
    final float rainfall;
    final int waterColor;
    final boolean snow;

    public BiomeSettings(String name, float temperature, float rainfall, int waterColor, boolean snow) {
        this.name = name;
        this.temperature = temperature;
        this.rainfall = rainfall;
        this.waterColor = waterColor;
        this.snow = snow;
    }

    /**
     * Fills in the default water colour and marks the biome not snowy.
     */
    public BiomeSettings(String name, float temperature, float rainfall) {
        this(name, temperature, rainfall, BiomeColors.getDefaultWaterColor(), false);
    }
}
