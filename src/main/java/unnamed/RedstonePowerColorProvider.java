/*
 * Gives blocks carrying RedstoneWire.POWER a tint from RedstoneWire.getColorForPower, so each
 * power value maps to one fixed colour.
 */
package unnamed;

class RedstonePowerColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    RedstonePowerColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        // The colour depends only on the POWER property; world, position and tint index are
        // ignored.
        return RedstoneWire.getColorForPower(state.getPropertyValue(RedstoneWire.POWER));
    }
}
