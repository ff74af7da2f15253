package unnamed;

public final class MoistureLayerBlock extends Block2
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
    protected static final AxisAlignedBox SHAPE_LAYER = new AxisAlignedBox(0.0, 0.0, 0.0, 1.0, 0.9375, 1.0).build();

    public MoistureLayerBlock()
    {
        super(BlockType.CLAY);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(MOISTURE, Integer.valueOf(0)));
        this.setTickRandomly(true);

        // Blocks all light even though the shape is not a full cube.
        this.setLightOpacity(255);
        this.notOpaque = true;
    }

    @Override
    public AxisAlignedBox getShape(final BlockState2 state, final BlockAccess2 world, final int x, final int y, final int z)
    {
        return SHAPE_LAYER;
    }


    @Override
    public boolean propagatesSkylight(final BlockState2 state)
    {
        return false;
    }


    @Override
    public boolean isFullCube(final BlockState2 state)
    {
        return false;
    }

    @Override
    public void onFallenUpon(final World3 world, final int x, final int y, final int z, final Entity2 entity, final float fallDistance)
    {
        super.onFallenUpon(world, x, y, z, entity, fallDistance);
    }

    @Override
    public boolean shouldSideBeRendered(final BlockState2 state, final BlockAccess2 world, final int x, final int y, final int z, final Direction side)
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
                final BlockState2 neighbor = world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset());
                final Block3 neighborBlock = neighbor.getOwnerBlock();
                return !neighbor.isOpaqueCube() && neighborBlock != Blocks.FARMLAND && neighborBlock != Blocks.GRASS_PATH;
            }
            default:
                return super.shouldSideBeRendered(state, world, x, y, z, side);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(final int meta)
    {
        // Only the low three bits are used, e.g. meta 9 gives moisture 1.
        return this.getDefaultState().withPropertyValue(MOISTURE, Integer.valueOf(meta & 7));
    }

    @Override
    public int getMetaFromState(final BlockState2 state)
    {
        return state.getPropertyValue(MOISTURE).intValue();
    }

    @Override
    public BlockStateContainer2 createBlockState()
    {
        return new BlockStateContainer2(this, MOISTURE);
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(final BlockAccess2 world, final BlockState2 state, final int x, final int y, final int z, final Direction side)
    {
        // Only the bottom face is solid; the sides and the lowered top report UNDEFINED.
        return side == Direction.DOWN ? BlockFaceShape2.SOLID : BlockFaceShape2.UNDEFINED;
    }
}
