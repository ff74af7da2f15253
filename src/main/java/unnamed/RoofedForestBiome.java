/*
 * Forest biome whose grass colour is blended with a fixed colour only for the ROOFED variant.
 */
package unnamed;

public class RoofedForestBiome extends Biome {
    private final ForestVariant variant;

    public RoofedForestBiome(ForestVariant variant, BiomeSettings chunkProvider) {
        super(chunkProvider);
        this.variant = variant;
    }

    @Override
    public int getGrassColorAtPos(int x , int y , int z) {
        int i = super.getGrassColorAtPos(x, y, z);
        // Clearing each channel's lowest bit lets the addition and right shift average every
        // channel with the constant without bits leaking between channels.
        return this.variant == ForestVariant.ROOFED ? (i & 16711422) + 2634762 >> 1 : i;
    }
}
