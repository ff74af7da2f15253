/*
 * Mesa biome: foliage is one fixed colour, and grass picks one of two colours from 2D noise.
 */
package unnamed;

public final class MesaBiome extends Biome {

    protected MesaBiome(BiomeSettings chunkProvider) {
        super(chunkProvider);
    }

    @Override
    public int getGrassColorAtPos(int x, int y, int z) {
        double noise = grassColorNoise.noise2D(x * 0.0225D, z * 0.0225D);
        // Noise below -0.1 selects the first colour; y is ignored.
        return noise < -0.1D ? 5011004 : 6975545;
    }

    @Override
    public int getFoliageColorAtPos(int x, int y, int z) {
        return 6975545;
    }
}
