/*
 * Returns BiomeColorHelper.blendGrass when both world and position are present, otherwise -1.
 * State and tint index are ignored.
 */
package unnamed;

class FoliageColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    FoliageColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return worldIn != null && pos != null ? BiomeColorHelper.blendGrass(worldIn, pos) : -1;
    }
}
