/*
 * Uses blended biome grass colour when both world and position are given, otherwise the ColorMap
 * colour at (0.5, 1.0).
 */
package unnamed;

class GrassOrFoliageColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    GrassOrFoliageColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return worldIn != null && pos != null ? BiomeColorHelper.blendGrass(worldIn, pos) : ColorMap.getColor(0.5D, 1.0D);
    }
}
