/*
 * ColorResolver that returns a biome's foliage colour at the given position.
 */
package unnamed;

final class FoliageColorResolver implements ColorResolver {

    @Override
    public int resolve(Biome biome, BlockPos2 position) {
        return biome.getFoliageColorAt(position);
    }
}
