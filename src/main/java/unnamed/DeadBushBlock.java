/*
 * Dead bush block built on BushBlock with cactus material. It gives one shared box for every state
 * and position and a foliage map colour. It takes sand, red sand, cactus or soul sand as ground,
 * and its placement check accepts any spot.
 */
package unnamed;

public final class DeadBushBlock extends BushBlock {
    /**
     * Built once in the static block and returned by every getBoundingBox call.
     */
    protected static final AxisAlignedBB2 aabb;

    public DeadBushBlock() {
        super(BlockMaterial.CACTUS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldView, int x, int y, int z) {
        // Ignores state, world and position, so every dead bush has the same box.
        return aabb;
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldView, BlockVector pos) {
        return MapColorEntry.FOLIAGE;
    }

    @Override
    protected boolean canPlantOn(MutableBlockState state) {
        // Stands on sand, red sand, soul sand or another cactus, so cacti can stack into columns.
        return state.getOwnerBlock() == Blocks.SAND || state.getOwnerBlock() == Blocks.RED_SAND || state.getOwnerBlock() == Blocks.CACTUS || state.getOwnerBlock() == Blocks.SOUL_SAND;
    }

    @Override
    public boolean canPlaceBlockAt(WorldView worldView, BlockVector pos) {
        // This override always allows placement, whatever is around the spot.
        return true;
    }

    static {
        // Inset about 0.1 on each horizontal side and 0.8 high. The long decimals are float values
        // widened to double.
        aabb = (new AxisAlignedBB2(0.09999999403953552, 0.0, 0.09999999403953552, 0.8999999761581421, 0.800000011920929, 0.8999999761581421)).toImmutable();
    }
}
