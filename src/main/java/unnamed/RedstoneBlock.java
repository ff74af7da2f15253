/*
 * A block that always supplies power, through these two overrides of BaseBlock.
 */
package unnamed;

public final class RedstoneBlock extends BaseBlock {
    public RedstoneBlock(BlockMaterial material, MapColorEntry mapColor) {
        super(material, mapColor);
    }

    /**
     * Reports true for every state, so the block always counts as a power source.
     */
    @Override
    public boolean canProvidePower(MutableBlockState state) {
        return true;
    }

    /**
     * Gives full strong power, 15, on every side, whatever the state.
     */
    @Override
    public int getStrongPowerAt(MutableBlockState state, WorldView worldView, int x, int y, int z, Direction side) {
        return 15;
    }
}
