/*
 * ColorResolver returning the biome's water colour; the position is ignored.
 */
package unnamed;

final class WaterColorResolver implements ColorResolver {

    @Override
    public int resolve(Biome biome, BlockPos2 position) {
        return biome.getWaterColor();
    }
}
