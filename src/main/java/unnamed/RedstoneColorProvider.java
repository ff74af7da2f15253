/*
 * Builds a colour from the state's StemBlock.AGE value: red = age·32, green = 255−age·8, blue =
 * age·4. Age 7, for example, gives red 224, green 199, blue 28.
 */
package unnamed;

class RedstoneColorProvider implements BlockTintProvider {
    final BlockTintRegistry registry;

    RedstoneColorProvider(BlockTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int tintColor(MutableBlockState state, WorldView worldIn, BlockVector pos, int tintIndex) {
        int i = state.getPropertyValue(StemBlock.AGE);
        return i * 32 << 16 | 255 - i * 8 << 8 | i * 4;
    }
}
