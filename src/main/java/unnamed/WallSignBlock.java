/*
 * A sign fixed to a wall whose only state is a horizontal facing, stored in metadata as the
 * direction's index. getShape picks one of four thin boxes, each lying on the side opposite the
 * facing: a sign facing south gets the box against the north face. Rotation and mirroring
 * transform the facing through the given Rotation2 or Mirror.
 */
package unnamed;

public final class WallSignBlock extends SignBlock {
    /**
     * Shares the horizontal facing property, so FACING is never UP or DOWN.
     */
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * Each box is 2/16 thick and spans heights 9/32 to 25/32 against one face.
     */
    protected static final AxisAlignedBB2 EAST_BOX = new AxisAlignedBB2(0.0, (double)9/32, 0.0, (double)2/16, (double)25/32, 1.0).toImmutable();
    /**
     * Starts at 7/8 (14/16) so that it ends flush with the x = 1 face.
     */
    protected static final AxisAlignedBB2 WEST_BOX = new AxisAlignedBB2((double)7/8, (double)9/32, 0.0, 1.0, (double)25/32, 1.0).toImmutable();
    protected static final AxisAlignedBB2 NORTH_BOX = new AxisAlignedBB2(0.0, (double)9/32, 0.0, 1.0, (double)25/32, (double)2/16).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_BOX = new AxisAlignedBB2(0.0, (double)9/32, (double)7/8, 1.0, (double)25/32, 1.0).toImmutable();

    public WallSignBlock(WoodType variant) {
        super(variant);
        // NORTH is the facing of the default state.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH));
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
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
    public MutableBlockState getStateFromMeta(int meta) {
        // getMetaFromState writes back this same index, so horizontal facings survive the round
        // trip through metadata.
        Direction facing = Direction.byIndex(meta);
        // A vertical direction decoded from meta is replaced by NORTH, since FACING allows only
        // horizontal values.
        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withPropertyValue(FACING, facing);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(FACING).getIndex();
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public StateContainer createBlockState() {
        // FACING is the only property, so the metadata holds nothing else.
        return new StateContainer(this, FACING);
    }
}
