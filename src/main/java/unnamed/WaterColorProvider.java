package unnamed;

class WaterColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    WaterColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        // Blends the biomes' water colour in a world. Otherwise it returns BiomeColors' default
        // water colour, never -1.
        return worldIn != null && pos != null ? BiomeColorHelper.blendWater(worldIn, pos) : BiomeColors.getDefaultWaterColor();
    }
}
