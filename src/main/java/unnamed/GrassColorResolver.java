/*
 * Resolves a colour by asking the biome for its grass colour at the position.
 */
package unnamed;

/**
 * The resolved value is whatever getTemperatureAt returns for that position.
 */
final class GrassColorResolver implements ColorResolver {

    @Override
    public int resolve(Biome holder, BlockPos2 position) {
        return holder.getGrassColorAt(position);
    }
}
