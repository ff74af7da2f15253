/*
 * In a world this blends biome foliage colour. Without world or position it falls back to
 * BiomeColors' default water colour.
 */
package unnamed;

class SwampWaterColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    SwampWaterColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return worldIn != null && pos != null ? BiomeColorHelper.blendFoliage(worldIn, pos) : BiomeColors.getDefaultWaterColor();
    }
}
