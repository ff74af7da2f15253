/*
 * Defines a lever that mounts on walls, floors or ceilings, with a state that pairs an orientation
 * with a powered flag. Placement chooses the first support found among the clicked side, the other
 * horizontal sides and the floor, using ButtonBlock's attachment check. The orientation then
 * selects the bounding box and the one side that receives strong power. Orientation and power are
 * packed into four metadata bits, and rotate and mirror remap the orientation.
 */
package unnamed;

public final class LeverBlock extends BaseBlock {
	public static final GenericEnumProperty<LeverOrientation> FACING = GenericEnumProperty.<LeverOrientation>createFromArray("facing", LeverOrientation.class, LeverOrientation.VALUES);
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
	/**
	 * Each wall box lies against its support: NORTH reaches z 1.0, SOUTH starts at z 0.0, WEST
	 * reaches x 1.0 and EAST starts at x 0.0. UP sits on the floor and DOWN hangs from the
	 * ceiling.
	 */
	protected static final AxisAlignedBB2 NORTH_AABB = new AxisAlignedBB2(0.3125D, 0.20000000298023224D, 0.625D, 0.6875D, 0.800000011920929D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 SOUTH_AABB = new AxisAlignedBB2(0.3125D, 0.20000000298023224D, 0.0D, 0.6875D, 0.800000011920929D, 0.375D).toImmutable();
	protected static final AxisAlignedBB2 WEST_AABB = new AxisAlignedBB2(0.625D, 0.20000000298023224D, 0.3125D, 1.0D, 0.800000011920929D, 0.6875D).toImmutable();
	protected static final AxisAlignedBB2 EAST_AABB = new AxisAlignedBB2(0.0D, 0.20000000298023224D, 0.3125D, 0.375D, 0.800000011920929D, 0.6875D).toImmutable();
	protected static final AxisAlignedBB2 UP_AABB = new AxisAlignedBB2(0.25D, 0.0D, 0.25D, 0.75D, 0.6000000238418579D, 0.75D).toImmutable();
	protected static final AxisAlignedBB2 DOWN_AABB = new AxisAlignedBB2(0.25D, 0.4000000059604645D, 0.25D, 0.75D, 1.0D, 0.75D).toImmutable();

	public LeverBlock() {
		super(BlockMaterial.CIRCUITS);
		this.setDefaultState(
			this.stateContainer.getBaseState().withProperty(FACING, LeverOrientation.NORTH).withProperty(POWERED, false));
		this.setCreativeTab(CreativeTabs.REDSTONE);
	}

	@Override
	public AxisAlignedBB2 getCollisionBox(MutableBlockState state, WorldView source, int x, int y, int z) {
		// The lever has no collision, while getBoundingBox still returns a shape for each
		// orientation.
		return NULL_AABB;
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
		return canAttachAt(world, blockX, blockY, blockZ, side);
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Placement is allowed if any of the six directions offers attachment; the clicked side
		// plays no part here.
		Direction[] directions = Direction.VALUES;
		int directionsLength = directions.length;

		for(int i = 0; i < directionsLength; ++i) {
			Direction direction = directions[i];
			if (canAttachAt(world, x, y, z, direction)) {
				return true;
			}
		}

		return false;
	}

	protected static boolean canAttachAt(World2 world, int blockX, int blockY, int blockZ, Direction side) {
		// Delegates to the button's side check, so the lever's support rule follows that method.
		return ButtonBlock.canPlaceBlockOnSide(world, blockX, blockY, blockZ, side);
	}

	protected static boolean canAttachAtPos(World2 world, BlockVector pos, Direction side) {
		return canAttachAt(world, pos.x, pos.y, pos.z, side);
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float offsetX, float offsetY, float offsetZ, int meta, EntityLivingBase2 entity) {
		// Fallback order: the clicked side, then each horizontal direction other than it, then a
		// floor block with a solid top. If none fits, the unpowered default NORTH state is
		// returned anyway.
		MutableBlockState blockState = this.getDefaultState().withPropertyValue(POWERED, false);
		if (canAttachAt(world, x, y, z, side)) {
			// The player's horizontal facing is passed with the side so that fromFacing can
			// resolve the exact orientation.
			return blockState.withPropertyValue(FACING, LeverOrientation.fromFacing(side, entity.getHorizontalFacing()));
		} else {
			for(Direction direction : DirectionPlane.HORIZONTAL.getDirections()) {
				if (direction != side && canAttachAt(world, x, y, z, direction)) {
					return blockState.withPropertyValue(FACING, LeverOrientation.fromFacing(direction, entity.getHorizontalFacing()));
				}
			}

			if (world.getBlockStateRaw(x, y - 1, z).isTopSolid()) {
				return blockState.withPropertyValue(FACING, LeverOrientation.fromFacing(Direction.UP, entity.getHorizontalFacing()));
			} else {
				return blockState;
			}
		}
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		switch ((LeverOrientation)state.getPropertyValue(FACING)) {
			case EAST:
			// default shares EAST's box, so any unmatched orientation still gets a shape.
			default:
				return EAST_AABB;
			case WEST:
				return WEST_AABB;
			case SOUTH:
				return SOUTH_AABB;
			case NORTH:
				return NORTH_AABB;
			case UP_Z:
			case UP_X:
				return UP_AABB;
			case DOWN_X:
			case DOWN_Z:
				return DOWN_AABB;
		}
	}

	@Override
	public boolean onBlockActivated(
		World2 world,
		int blockX,
		int blockY,
		int blockZ,
		MutableBlockState state,
		EntityPlayer2 player,
		Hand commandBlock,
		Direction direction,
		float offsetX,
		float offsetY,
		float offsetZ
	) {
		return true;
	}

	@Override
	public int getWeakPower(MutableBlockState state, WorldView world, int blockX, int blockY, int blockZ, Direction side) {
		// While powered, weak power goes out on every side at the full strength of 15.
		return ((Boolean)state.getPropertyValue(POWERED) ? 15 : 0);
	}

	@Override
	public int getStrongPower(MutableBlockState state, WorldView world, int blockX, int blockY, int blockZ, Direction side) {
		if (!(Boolean)state.getPropertyValue(POWERED)) {
			return 0;
		} else {
			// Strong power goes only toward the side equal to the orientation's facing; every
			// other side gets 0.
			return ((LeverOrientation)state.getPropertyValue(FACING)).getFacing() == side ? 15 : 0;
		}
	}

	@Override
	public boolean canProvidePower(MutableBlockState state) {
		return true;
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// The low three bits hold the orientation metadata and bit 8 holds the powered flag. For
		// example, meta 11 decodes as orientation 3, powered, and getMetaFromState rebuilds 11 as
		// 3 | 8.
		return this.getDefaultState().withPropertyValue(FACING, LeverOrientation.byMetadata(meta & 7))
			.withPropertyValue(POWERED, (meta & 8) > 0);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		int meta = 0;
		// Relies on the orientation metadata fitting in bits 0-2, so it never overlaps the powered
		// bit.
		meta |= ((LeverOrientation)state.getPropertyValue(FACING)).getMetadata();
		if ((Boolean)state.getPropertyValue(POWERED)) {
			meta |= 8;
		}

		return meta;
	}

	@Override
	public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
		switch (rotation) {
			// A half turn swaps opposite wall orientations; floor and ceiling orientations are
			// returned unchanged.
			case CLOCKWISE_180:
				switch ((LeverOrientation)state.getPropertyValue(FACING)) {
					case EAST:
						return state.withPropertyValue(FACING, LeverOrientation.WEST);
					case WEST:
						return state.withPropertyValue(FACING, LeverOrientation.EAST);
					case SOUTH:
						return state.withPropertyValue(FACING, LeverOrientation.NORTH);
					case NORTH:
						return state.withPropertyValue(FACING, LeverOrientation.SOUTH);
					default:
						return state;
				}
			// A quarter turn moves each wall orientation one step and swaps the X and Z variants
			// of the floor and ceiling orientations. For example, EAST becomes NORTH
			// counterclockwise and SOUTH clockwise.
			case COUNTERCLOCKWISE_90:
				switch ((LeverOrientation)state.getPropertyValue(FACING)) {
					case EAST:
						return state.withPropertyValue(FACING, LeverOrientation.NORTH);
					case WEST:
						return state.withPropertyValue(FACING, LeverOrientation.SOUTH);
					case SOUTH:
						return state.withPropertyValue(FACING, LeverOrientation.EAST);
					case NORTH:
						return state.withPropertyValue(FACING, LeverOrientation.WEST);
					case UP_Z:
						return state.withPropertyValue(FACING, LeverOrientation.UP_X);
					case UP_X:
						return state.withPropertyValue(FACING, LeverOrientation.UP_Z);
					case DOWN_X:
						return state.withPropertyValue(FACING, LeverOrientation.DOWN_Z);
					case DOWN_Z:
						return state.withPropertyValue(FACING, LeverOrientation.DOWN_X);
				}
			case CLOCKWISE_90:
				switch ((LeverOrientation)state.getPropertyValue(FACING)) {
					case EAST:
						return state.withPropertyValue(FACING, LeverOrientation.SOUTH);
					case WEST:
						return state.withPropertyValue(FACING, LeverOrientation.NORTH);
					case SOUTH:
						return state.withPropertyValue(FACING, LeverOrientation.WEST);
					case NORTH:
						return state.withPropertyValue(FACING, LeverOrientation.EAST);
					case UP_Z:
						return state.withPropertyValue(FACING, LeverOrientation.UP_X);
					case UP_X:
						return state.withPropertyValue(FACING, LeverOrientation.UP_Z);
					case DOWN_X:
						return state.withPropertyValue(FACING, LeverOrientation.DOWN_Z);
					case DOWN_Z:
						return state.withPropertyValue(FACING, LeverOrientation.DOWN_X);
				}
			default:
				return state;
		}
	}

	@Override
	public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
		// Mirroring goes through the orientation's facing and withRotationState instead of a
		// per-case table.
		return state.withRotationState(mirror.mirror(((LeverOrientation)state.getPropertyValue(FACING)).getFacing()));
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, new StateProperty[] { FACING, POWERED });
	}

	@Override
	public FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
		return FaceShapeType.UNDEFINED;
	}
}
