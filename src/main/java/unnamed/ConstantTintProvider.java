/*
 * Returns one fixed colour when both world and position are given and a different fixed colour
 * otherwise. State and tint index are ignored.
 */
package unnamed;

class ConstantTintProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    ConstantTintProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return worldIn != null && pos != null ? 2129968 : 7455580;
    }
}
