/*
 * Banner hung on a wall and oriented by FACING alone; rotation and mirroring transform that
 * facing, and the metadata is the facing's index.
 */
package unnamed;

public final class WallBannerBlock extends BannerBlock {
    /**
     * Each shape is a slab 0.125 thick and 0.78125 tall, pressed against one side of the cell.
     */
    protected static final AxisAlignedBB2 SOUTH_SHAPE = (new AxisAlignedBB2(0.0D, 0.0D, 0.875D, 1.0D, 0.78125D, 1.0D)).toImmutable();
    protected static final AxisAlignedBB2 NORTH_SHAPE = (new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.78125D, 0.125D)).toImmutable();
    protected static final AxisAlignedBB2 EAST_SHAPE = (new AxisAlignedBB2(0.875D, 0.0D, 0.0D, 1.0D, 0.78125D, 1.0D)).toImmutable();
    protected static final AxisAlignedBB2 WEST_SHAPE = (new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.125D, 0.78125D, 1.0D)).toImmutable();

	public WallBannerBlock() {
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH));
	}

    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        return state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
    }

    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
        return state.withRotationState(mirrorIn.mirror(state.getPropertyValue(FACING)));
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        // The box lies on the side opposite the facing; for example, facing SOUTH gives
        // NORTH_SHAPE at z 0 to 0.125, and NORTH or any other value falls to SOUTH_SHAPE.
        switch ((Direction)blockState.getPropertyValue(FACING)) {
            case SOUTH:
                return NORTH_SHAPE;
            case WEST:
                return EAST_SHAPE;
            case EAST:
                return WEST_SHAPE;
            default:
                return SOUTH_SHAPE;
        }
    }

    public int getMetaFromState(MutableBlockState state) {
        // Stores getIndex, not the horizontal index used by the door and plant blocks, as the
        // metadata.
        return ((Direction)state.getPropertyValue(FACING)).getIndex();
    }

    protected StateContainer createBlockState() {
        return new StateContainer(this, FACING);
    }
}
