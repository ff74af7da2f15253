/*
 * Snow layer block holding 1 to 8 layers, stored in metadata as layers minus one. Visual bounds
 * rise by one eighth per layer while collision stays one layer lower. Only an eight-layer stack
 * counts as a full cube or lets more snow be placed on top of it. Side faces are culled against
 * neighboring snow of this block that is as tall or taller.
 */
package unnamed;

public final class SnowLayerBlock2 extends BaseBlock {
    public static final RangedIntProperty LAYERS = RangedIntProperty.create("layers", 1, 8);
    /**
     * Indexed directly by layer count, so entry n has height n/8 (3 layers gives 0.375), and entry
     * 0, with zero height, matches no valid state.
     */
    protected static final AxisAlignedBB2[] LAYER_BOUNDS = new AxisAlignedBB2[]{
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.125, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.25, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.375, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.5, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.625, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.75, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.875, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable()
    };

    public SnowLayerBlock2() {
        super(BlockMaterial.SNOW_LAYER);
        setDefaultState(blockState.getBaseState().withPropertyValue(LAYERS, 1));
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return LAYER_BOUNDS[state.getPropertyValue(LAYERS)];
    }

    /**
     * Reads the LAYERS value of whatever state is at the given position and reports true below 5
     * layers.
     */
    public boolean isValidSnowHeight(WorldView world, int x, int y, int z) {
        MutableBlockState blockState = world.getBlockStateRaw(x, y, z);
        int layers = blockState.getPropertyValue(LAYERS);
        return layers < 5;
    }

    public boolean isFullCube(MutableBlockState state) {
        return state.getPropertyValue(LAYERS) == 8;
    }

    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        return side == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }

    /**
     * Height is (layers - 1) * 0.125 and x and z come from the state's raw bounds: one layer
     * collides at height 0, eight layers at 0.875.
     */
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        int layers = state.getPropertyValue(LAYERS) - 1;
        AxisAlignedBB2 box = state.getBoundsRaw(world, x, y, z);
        return new AxisAlignedBB2(box.minX, box.minY, box.minZ, box.maxX, (float) layers * 0.125F, box.maxZ);
    }

    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    public boolean isFullBlock(MutableBlockState state) {
        return false;
    }

    /**
     * The three SNOWLESS_BASE blocks below always refuse snow. Otherwise the block below needs a
     * solid top face, the SNOW_SUPPORT material, or to be this block at 8 layers.
     */
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        MutableBlockState underState = world.getBlockStateRaw(x, y - 1, z);
        Block2 underBlock = underState.getOwnerBlock();
        if (underBlock != Blocks.SNOWLESS_BASE && underBlock != Blocks.SNOWLESS_BASE_2 && underBlock != Blocks.SNOWLESS_BASE_3) {
            return underState.getBlockFaceShape(world, x, y - 1, z, Direction.UP) == FaceShapeType.SOLID || underState.getMaterial() == BlockMaterial.SNOW_SUPPORT || underBlock == this && underState.getPropertyValue(LAYERS) == 8;
        } else {
            return false;
        }
    }

    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // The top is always drawn. Any other face is hidden against this block when the neighbor
        // has at least as many layers; otherwise the superclass decides.
        if (side == Direction.UP) {
            return true;
        } else {
            MutableBlockState sideState = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset());
            return (sideState.getOwnerBlock() != this || sideState.getPropertyValue(LAYERS) < state.getPropertyValue(LAYERS)) && super.shouldSideBeRendered(state, world, x, y, z, side);
        }
    }

    public MutableBlockState getStateFromMeta(int meta) {
        // Only the low three bits count, so meta 0 to 7 give 1 to 8 layers and meta 9 gives 2.
        return getDefaultState().withPropertyValue(LAYERS, (meta & 7) + 1);
    }

    /**
     * Only a single-layer state, read from the world at pos, can be replaced.
     */
    public boolean isReplaceable(WorldView world, BlockVector pos) {
        MutableBlockState blockState = world.getBlockStateAt(pos);
        return blockState.getPropertyValue(LAYERS) == 1;
    }

    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(LAYERS) - 1;
    }

    public StateContainer createBlockState() {
        return new StateContainer(this, LAYERS);
    }
}
