/*
 * Tints only the grass and fern variants of a double plant, and only when world and position are
 * known. Every other case gives -1.
 */
package unnamed;

class TallGrassColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    TallGrassColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        DoublePlantVariant blockdoubleplant$enumplanttype = state.getPropertyValue(DoublePlantBlock.VARIANT);
        // The upper half samples the position below it, so both halves blend the same biome
        // colour.
        return worldIn != null && pos != null && (blockdoubleplant$enumplanttype == DoublePlantVariant.GRASS || blockdoubleplant$enumplanttype == DoublePlantVariant.FERN) ? BiomeColorHelper.blendGrass(worldIn, state.getPropertyValue(DoublePlantBlock.HALF) == PlantHalf.UPPER ? pos.downNeighbor() : pos) : -1;
    }
}
