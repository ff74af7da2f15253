/*
 * A clay block with a single moisture property kept in its metadata and a fixed box 15/16 high.
 * Its top is always drawn, its sides are culled against opaque cubes, farmland and grass path, and
 * only its bottom counts as solid for neighbours. It blocks light and skylight though it is not a
 * full cube, and it asks for random ticks.
 */
package unnamed;

public final class FarmlandBlock extends BaseBlock
{
    /**
     * Values 0 to 7 fit the three low metadata bits, which getStateFromMeta masks with 7 and
     * getMetaFromState writes back unchanged.
     */
    public static final RangedIntProperty MOISTURE = RangedIntProperty.create("moisture", IntRanges.RANGE_0_7);
    /**
     * The top sits at 15/16 of a block, so the block is not a full cube even though its footprint
     * fills the cell.
     */
    protected static final AxisAlignedBB2 SHAPE_LAYER = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.9375, 1.0).toImmutable();

    public FarmlandBlock()
    {
        super(BlockMaterial.CLAY);
        // New farmland starts with moisture 0.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(MOISTURE, Integer.valueOf(0)));
        this.setTickRandomly(true);

        // Blocks all light even though the shape is not a full cube.
        this.setLightOpacity(255);
        this.opaque = false;
    }

    @Override
    public AxisAlignedBB2 getShape(final MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // The same box for every moisture value and every position.
        return SHAPE_LAYER;
    }


    @Override
    public boolean propagatesSkylight(final MutableBlockState state)
    {
        // Skylight stops here as well.
        return false;
    }


    @Override
    public boolean isFullCube(final MutableBlockState state)
    {
        return false;
    }

    @Override
    public void onFallenUpon(final World2 world, final int x, final int y, final int z, final Entity2 entity, final float fallDistance)
    {
        // Adds nothing to the parent's handling of landing entities.
        super.onFallenUpon(world, x, y, z, entity, fallDistance);
    }

    @Override
    public boolean shouldSideBeRendered(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side)
    {
        switch (side)
        {
            // The lowered top never meets a neighbor's face, so it is always drawn.
            case UP:
            {
                return true;
            }
            case NORTH:
            case SOUTH:
            case WEST:
            case EAST:
            {
                // A horizontal face is culled against opaque cubes and against farmland and grass
                // path neighbors; any other neighbor leaves it drawn.
                final MutableBlockState neighbor = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset());
                final Block2 neighborBlock = neighbor.getOwnerBlock();
                return !neighbor.isOpaqueCube() && neighborBlock != Blocks.FARMLAND && neighborBlock != Blocks.GRASS_PATH;
            }
            default:
                // DOWN, and any other side, uses the parent's rule.
                return super.shouldSideBeRendered(state, world, x, y, z, side);
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(final int meta)
    {
        // Only the low three bits are used, e.g. meta 9 gives moisture 1.
        return this.getDefaultState().withPropertyValue(MOISTURE, Integer.valueOf(meta & 7));
    }

    @Override
    public int getMetaFromState(final MutableBlockState state)
    {
        // Returns 0 to 7, so a round trip through getStateFromMeta gives back the same state.
        return state.getPropertyValue(MOISTURE).intValue();
    }

    @Override
    public StateContainer createBlockState()
    {
        // MOISTURE is the only property, so each of its 8 values is a distinct state.
        return new StateContainer(this, MOISTURE);
    }

    @Override
    public FaceShapeType getBlockFaceShape(final WorldView world, final MutableBlockState state, final int x, final int y, final int z, final Direction side)
    {
        // Only the bottom face is solid; the sides and the lowered top report UNDEFINED.
        return side == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }
}
