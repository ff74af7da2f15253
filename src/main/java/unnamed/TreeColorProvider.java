/*
 * Colours leaves by variant. Spruce and birch get fixed default colours regardless of world. Other
 * variants blend foliage in a world and otherwise take the default water colour.
 */
package unnamed;

class TreeColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    TreeColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        WoodType treetype = state.getPropertyValue(LeavesBlock.VARIANT);
        if (treetype == WoodType.SPRUCE) {
            return BiomeColors.getDefaultGrassColor();
        } else {
            // Only non-spruce, non-birch leaves read the world, so those two stay the same in
            // every biome.
            return treetype == WoodType.BIRCH ? BiomeColors.getDefaultFoliageColor() : (worldIn != null && pos != null ? BiomeColorHelper.blendFoliage(worldIn, pos) : BiomeColors.getDefaultWaterColor());
        }
    }
}
