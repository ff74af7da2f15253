package unnamed;

public final class BlockLadder extends TileEntityBlock2 {
    /**
     * Shares the horizontal facing property, so FACING is never UP or DOWN.
     */
    public static final Property2 FACING = HorizontalBlock.FACING;
    /**
     * Each box is 2/16 thick and spans heights 9/32 to 25/32 against one face.
     */
    protected static final AxisAlignedBox EAST_BOX = new AxisAlignedBox(0.0, (double)9/32, 0.0, (double)2/16, (double)25/32, 1.0).finish();
    protected static final AxisAlignedBox WEST_BOX = new AxisAlignedBox((double)7/8, (double)9/32, 0.0, 1.0, (double)25/32, 1.0).finish();
    protected static final AxisAlignedBox NORTH_BOX = new AxisAlignedBox(0.0, (double)9/32, 0.0, 1.0, (double)25/32, (double)2/16).finish();
    protected static final AxisAlignedBox SOUTH_BOX = new AxisAlignedBox(0.0, (double)9/32, (double)7/8, 1.0, (double)25/32, 1.0).finish();

    public BlockLadder(LeafVariant variant) {
        super(variant);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH));
    }

    @Override
    public AxisAlignedBox getShape(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // SOUTH maps to NORTH_BOX and NORTH to SOUTH_BOX; NORTH takes the default branch, and EAST
        // falls through to EAST_BOX.
        switch (state.getPropertyValue(FACING)) {
            default: {
                return SOUTH_BOX;
            }
            case SOUTH: {
                return NORTH_BOX;
            }
            case WEST: {
                return WEST_BOX;
            }
            case EAST: 
        }
        return EAST_BOX;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);
        // A vertical direction decoded from meta is replaced by NORTH, since FACING allows only
        // horizontal values.
        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withPropertyValue(FACING, facing);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getPropertyValue(FACING).getIndex();
    }

    @Override
    public BlockState2 withRotation(BlockState2 state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public BlockState2 withMirror(BlockState2 state, Mirror mirror) {
        return state.with(mirror.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, FACING);
    }
}
