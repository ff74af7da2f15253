/*
 * Block tint provider that returns -1 for every state, world, position and index.
 */
package unnamed;

final class NoTintProvider implements BlockTintProvider {
    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        return -1;
    }
}
