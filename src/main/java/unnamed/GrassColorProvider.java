/*
 * Uses blended biome grass colour in a world. Without one it picks a fixed colour for the
 * dead-bush grass type and the ColorMap colour at (0.5, 1.0) for any other type.
 */
package unnamed;

class GrassColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    GrassColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        // Only the no-world branch reads the TallGrassBlock.TYPE property. A state without that
        // property is handled inside getPropertyValue.
        return worldIn != null && pos != null ? BiomeColorHelper.blendGrass(worldIn, pos) : state.getPropertyValue(TallGrassBlock.TYPE) == PlantType.DEAD_BUSH ? 16777215 : ColorMap.getColor(0.5D, 1.0D);
    }
}
