/*
 * Returns BiomeColorHelper.blendWater when both world and position are present, otherwise -1.
 * State and index are ignored.
 */
package unnamed;

class ReedColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    ReedColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return worldIn != null && pos != null ? BiomeColorHelper.blendWater(worldIn, pos) : -1;
    }
}
