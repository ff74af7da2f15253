/*
 * Defines a hook that attaches to the side of a horizontally adjacent block and stores only its
 * horizontal facing. Placement takes the clicked horizontal side when the block behind it
 * qualifies; otherwise it scans the four horizontal directions. The facing picks one of four thin
 * boxes and round-trips through metadata as the direction's index. FACING and the boxes are
 * assigned in the static block at the end.
 */
package unnamed;

public final class TripwireHook extends BaseBlock {
	public static final DirectionProperty FACING;
	protected static final AxisAlignedBB2 EAST_AABB;
	protected static final AxisAlignedBB2 WEST_AABB;
	protected static final AxisAlignedBB2 SOUTH_AABB;
	protected static final AxisAlignedBB2 NORTH_AABB;

	public TripwireHook() {
		super(BlockMaterial.CIRCUITS);
		this.setDefaultState(
			this.stateContainer.getBaseState().withProperty(FACING, Direction.NORTH));
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		switch ((Direction)state.getPropertyValue(FACING)) {
			case EAST:
			default:
				return EAST_AABB;
			case NORTH:
				return NORTH_AABB;
			case SOUTH:
				return SOUTH_AABB;
			case WEST:
				return WEST_AABB;
		}
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean isFullCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean canPlaceOnSide(World2 world, int blockX, int blockY, int blockZ, Direction side) {
		// Accepts the position if any of the four horizontal neighbours qualifies for the given
		// side; the blocks above and below are never checked.
		if (this.canAttachAt(world, blockX - 1, blockY, blockZ, side)) {
			return true;
		} else if (this.canAttachAt(world, blockX + 1, blockY, blockZ, side)) {
			return true;
		} else {
			return this.canAttachAt(world, blockX, blockY, blockZ - 1, side) || this.canAttachAt(world, blockX, blockY, blockZ + 1, side);
		}
	}

	private boolean canAttachAt(World2 world, int blockX, int blockY, int blockZ, Direction side) {
		MutableBlockState blockState = world.getBlockStateRaw(blockX, blockY, blockZ);
		Block2 block = blockState.getOwnerBlock();
		// A support must not satisfy isSupportBlock, must present a SOLID face on the given side,
		// and must not provide power.
		return !isSupportBlock(block)
			&& blockState.getBlockFaceShapeRaw(world, blockX, blockY, blockZ, side) == FaceShapeType.SOLID
			&& !blockState.canProvidePower();
	}

	private boolean canAttachAtPos(World2 world, BlockVector pos, Direction side) {
		return this.canAttachAt(world, pos.x, pos.y, pos.z, side);
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float offsetX, float offsetY, float offsetZ, int meta, EntityLivingBase2 entity) {
		Direction direction = side.getOpposite();
		// A vertical clicked side goes straight to the scan; a horizontal one tests the block one
		// step back against the clicked side.
		if (side.getAxis().isHorizontal() && this.canAttachAt(world, x + direction.getXOffset(), y + direction.getYOffset(), z + direction.getZOffset(), side)) {
			return this.getDefaultState().withPropertyValue(FACING, side);
		} else {
			// The first horizontal direction whose rear neighbour qualifies wins. If none does,
			// the default NORTH state is returned even without support.
			for(Direction newFacing : DirectionPlane.HORIZONTAL.getDirections()) {
				Direction opposite = newFacing.getOpposite();
				if (this.canAttachAt(world, x + opposite.getXOffset(), y + opposite.getYOffset(), z + opposite.getZOffset(), newFacing)) {
					return this.getDefaultState().withPropertyValue(FACING, newFacing);
				}
			}

			return this.getDefaultState();
		}
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		Direction direction = Direction.byIndex(meta);
		// Metadata naming up or down is turned into NORTH, so decoding never yields a vertical
		// facing.
		if (direction.getAxis() == Axis.Y) {
			direction = Direction.NORTH;
		}

		return this.getDefaultState().withPropertyValue(FACING, direction);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// Inverse of getStateFromMeta for horizontal facings.
		return state.getPropertyValue(FACING).getIndex();
	}

	@Override
	public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
		return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
	}

	@Override
	public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
		return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, new StateProperty[] { FACING });
	}

	@Override
	public FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
		return FaceShapeType.UNDEFINED;
	}

	static {
		// Shares the fence's facing property instance instead of creating a new one.
		FACING = FenceBlockBase.FACING;
		// Each box is a slab 0.1875 thick on the face opposite its name: EAST lies against x 0,
		// WEST against x 1, SOUTH against z 0 and NORTH against z 1. This matches the support that
		// placement finds behind the hook.
		EAST_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D).toImmutable();
		WEST_AABB = new AxisAlignedBB2(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();
		SOUTH_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D).toImmutable();
		NORTH_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D).toImmutable();
	}
}
