package unnamed;

class TallGrassColorProvider implements BlockTintProvider {
    final RedstoneSignalRegistry registry;

    TallGrassColorProvider(RedstoneSignalRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        DoublePlantType blockdoubleplant$enumplanttype = state.getPropertyValue(DoublePlantBlock.TYPE);
        // Only grass and fern are tinted. The upper half samples the block below it, so both
        // halves get the same colour.
        return worldIn != null && pos != null && (blockdoubleplant$enumplanttype == DoublePlantType.GRASS || blockdoubleplant$enumplanttype == DoublePlantType.FERN) ? BiomeColorHelper.blendGrass(worldIn, state.getPropertyValue(DoublePlantBlock.HALF) == DoublePlantHalf.UPPER ? pos.downNeighbor() : pos) : -1;
    }
}
