/*
 * Swamp biome with fixed grass and foliage colours at every position, plus a block state cached
 * once for the class.
 */
package unnamed;

public final class SwampBiome extends Biome {

    /**
     * Read from Blocks.swampBlock when the class initialises; the constructor's two flags are not
     * stored.
     */
    protected static final MutableBlockState cachedState = Blocks.swampBlock.getDefaultState();

    public SwampBiome(boolean setupData1, boolean setupData2, BiomeSettings chunkProvider) {
        super(chunkProvider);
    }

    @Override
    public int getFoliageColorAtPos(int x, int y, int z) {
        return 10387789;
    }

    @Override
    public int getGrassColorAtPos(int x, int y, int z) {
        return 9470285;
    }
}
