/*
 * Decides whether a position counts as a spot beside a spawner. The block there must pass
 * isValidMobSurface, one horizontal neighbour must be a spawner, and the block below must be an
 * opaque cube. initialize stores the model for the spawner's default state; until it runs,
 * getSpawnCache returns null.
 */
package unnamed;

public final class SpawnChecker {

    private static BakedModel2 spawnCache = null;

    public static void initialize(BlockModelShapesImpl color) {
        spawnCache = color.getModel(Blocks.SPAWNER.getDefaultState());
    }

    public static BakedModel2 getSpawnCache() {
        return spawnCache;
    }

    public static MutableBlockState getDefaultState() {
        return Blocks.SPAWNER.getDefaultState();
    }

    public static boolean canSpawnAt(WorldView world, MutableBlockState state, BlockVector pos) {
        // The && short-circuits, so the world is only read when the block itself qualifies.
        return SpawnChecker.isValidMobSurface(state.getOwnerBlock(), state) && SpawnChecker.hasValidSurroundings(world, pos);
    }

    private static boolean hasValidSurroundings(WorldView world, BlockVector pos) {
        BaseBlock spawner = Blocks.SPAWNER;
        // Any one of the four horizontal neighbours is enough, but the opaque block below is
        // required in every case.
        return (world.getBlockStateAt(pos.northNeighbor()).getOwnerBlock() == spawner
                || world.getBlockStateAt(pos.southNeighbor()).getOwnerBlock() == spawner
                || world.getBlockStateAt(pos.westNeighbor()).getOwnerBlock() == spawner
                || world.getBlockStateAt(pos.eastNeighbor()).getOwnerBlock() == spawner)
                && world.getBlockStateAt(pos.downNeighbor()).isOpaqueCube();
    }

    /**
     * Order matters. Full cubes, opaque cubes and snow layers are rejected first, so the
     * allow-lists only see thin, non-opaque blocks. A BushBlock that isn't one of the listed kinds
     * falls through to the later checks.
     */
    private static boolean isValidMobSurface(Block2 block, MutableBlockState blockstate) {
        if (blockstate.isFullCube()) {
            return false;
        }
        if (blockstate.isOpaqueCube()) {
            return false;
        }
        if (block instanceof SnowLayerBlock2) {
            return false;
        }
        if (block instanceof BushBlock
                && (block instanceof DeadBushBlock
                || block instanceof FlowerBlock
                || block instanceof MushroomBlock
                || block instanceof SaplingBlock
                || block instanceof TallGrassBlock)) {
            return true;
        }
        if (block instanceof FenceBlock
                || block instanceof FenceGateBlock
                || block instanceof FlowerPotBlock
                || block instanceof BlockConnectable
                || block instanceof ReedBlock
                || block instanceof BlockWall) {
            return true;
        }
        // Redstone torches qualify only when FACING is UP.
        if (block instanceof RedstoneTorch && blockstate.getPropertyValue(TorchBlock2.FACING) == Direction.UP) {
            return true;
        }
        if (!(block instanceof LeverBlock)) {
            return false;
        }
        Comparable orientation = blockstate.getPropertyValue(LeverBlock.FACING);
        // A lever qualifies only with orientation UP_X or UP_Z, and any other block has already
        // been rejected.
        return orientation == LeverOrientation.UP_X || orientation == LeverOrientation.UP_Z;
    }
}
