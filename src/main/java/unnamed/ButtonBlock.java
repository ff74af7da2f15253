/*
 * Implements a block mounted on a neighbouring face. Placement checks the neighbour one step
 * against FACING, activation switches POWERED on and marks the block for re-rendering, and
 * getBoundingBox picks one of twelve fixed shapes from FACING and POWERED. While powered it gives
 * weak power on every face and strong power toward FACING. getStateFromMeta and getMetaFromState
 * encode both properties in four bits and read each other's values back, and subclasses supply the
 * click sound.
 */
package unnamed;

/**
 * Attached block whose FACING points away from the block it rests on. Activation sets POWERED, and
 * longPulse chooses the tick rate.
 */
public abstract class ButtonBlock extends FaceAttachedBlock {

	/**
	 * Kept in bit 8 of the meta; it selects between the ON and OFF shapes.
	 */
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
	/**
	 * OFF shapes are 0.125 deep against the support and ON shapes 0.0625, so the block sits
	 * flatter when powered.
	 */
	protected static final AxisAlignedBB2 SHAPE_UP_OFF = new AxisAlignedBB2(0.3125, 0.875, 0.375, 0.6875, 1.0, 0.625).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_DOWN_OFF = new AxisAlignedBB2(0.3125, 0.0, 0.375, 0.6875, 0.125, 0.625).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_NORTH_OFF = new AxisAlignedBB2(0.3125, 0.375, 0.875, 0.6875, 0.625, 1.0).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_SOUTH_OFF = new AxisAlignedBB2(0.3125, 0.375, 0.0, 0.6875, 0.625, 0.125).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_WEST_OFF = new AxisAlignedBB2(0.875, 0.375, 0.3125, 1.0, 0.625, 0.6875).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_EAST_OFF = new AxisAlignedBB2(0.0, 0.375, 0.3125, 0.125, 0.625, 0.6875).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_UP_ON = new AxisAlignedBB2(0.3125, 0.9375, 0.375, 0.6875, 1.0, 0.625).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_DOWN_ON = new AxisAlignedBB2(0.3125, 0.0, 0.375, 0.6875, 0.0625, 0.625).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_NORTH_ON = new AxisAlignedBB2(0.3125, 0.375, 0.9375, 0.6875, 0.625, 1.0).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_SOUTH_ON = new AxisAlignedBB2(0.3125, 0.375, 0.0, 0.6875, 0.625, 0.0625).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_WEST_ON = new AxisAlignedBB2(0.9375, 0.375, 0.3125, 1.0, 0.625, 0.6875).toImmutable();
	protected static final AxisAlignedBB2 SHAPE_EAST_ON = new AxisAlignedBB2(0.0, 0.375, 0.3125, 0.0625, 0.625, 0.6875).toImmutable();
	/**
	 * Read only by tickRate.
	 */
	private final boolean longPulse;

	protected ButtonBlock(boolean longPulse) {
		super(BlockMaterial.CIRCUITS);
		// A new block starts facing NORTH and unpowered.
		this.setDefaultState(this.blockState.getBaseState()
				.withPropertyValue(FACING, Direction.NORTH)
				.withPropertyValue(POWERED, Boolean.FALSE));
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.REDSTONE);
		this.longPulse = longPulse;
	}

	@Override
	public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// NULL_BOUNDS for every state, so collision never depends on FACING or POWERED.
		return NULL_BOUNDS;
	}

	@Override
	public int tickRate(World2 world) {
		// The tick rate is 30 with longPulse and 20 without.
		return this.longPulse ? 30 : 20;
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean canPlaceOnSide(World2 world, int x, int y, int z, Direction facing) {
		// Delegates to the static check, so both paths use the same rules.
		return canPlaceBlockOnSide(world, x, y, z, facing);
	}

	@Override
	public boolean isFullCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Succeeds as soon as any of the six directions could hold the block; it fails only when
		// none can.
		for (Direction facing : Direction.VALUES) {
			if (canPlaceBlockOnSide(world, x, y, z, facing)) {
				return true;
			}
		}
		return false;
	}

	protected static boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, Direction facing) {
		// The support is one step against facing: facing UP at (5, 64, 5) checks (5, 63, 5).
		Direction opposite = facing.getOpposite();
		int nx = x + opposite.getXOffset();
		int ny = y + opposite.getYOffset();
		int nz = z + opposite.getZOffset();
		MutableBlockState neighborState = world.getBlockStateRaw(nx, ny, nz);
		// The support must show a SOLID face toward this block; facing names the neighbour face
		// that points back here.
		boolean solid = neighborState.getBlockFaceShape(world, nx, ny, nz, facing) == FaceShapeType.SOLID;
		Block2 neighbor = neighborState.getOwnerBlock();

		if (facing == Direction.UP) {
			// On the floor (UP), a barrier always supports. Otherwise the neighbour must be solid
			// and not an exception block.
			return neighbor == Blocks.BARRIER || !isExceptionBlock(neighbor) && solid;
		}
		// On the other sides, diode blocks are rejected even when solid.
		return !isDiodeBlock(neighbor) && solid;
	}

	protected static boolean canPlaceBlockOnSide(World2 world, BlockPos2 pos, Direction facing) {
		// The same check, from a BlockPos2's fields.
		return canPlaceBlockOnSide(world, pos.x, pos.y, pos.z, facing);
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
		// If the clicked side cannot hold the block, FACING falls back to DOWN.
		return canPlaceBlockOnSide(world, x, y, z, facing) ? this.getDefaultState().withPropertyValue(FACING, facing).withPropertyValue(POWERED, Boolean.FALSE) :
		       this.getDefaultState().withPropertyValue(FACING, Direction.DOWN).withPropertyValue(POWERED, Boolean.FALSE);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		Direction facing = state.getPropertyValue(FACING);
		boolean powered = state.getPropertyValue(POWERED);
		// Each shape hugs the side opposite FACING. So UP, resting on the floor, uses the DOWN
		// shapes, and DOWN, hanging from the ceiling, uses the UP shapes.
		switch (facing) {
			case EAST:
				return powered ? SHAPE_EAST_ON : SHAPE_EAST_OFF;
			case WEST:
				return powered ? SHAPE_WEST_ON : SHAPE_WEST_OFF;
			case SOUTH:
				return powered ? SHAPE_SOUTH_ON : SHAPE_SOUTH_OFF;
			case NORTH:
			// NORTH also serves as the fallback for any other value.
			default:
				return powered ? SHAPE_NORTH_ON : SHAPE_NORTH_OFF;
			case UP:
				return powered ? SHAPE_DOWN_ON : SHAPE_DOWN_OFF;
			case DOWN:
				return powered ? SHAPE_UP_ON : SHAPE_UP_OFF;
		}
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		// Only the step from unpowered to powered happens here. Activating an already powered
		// block changes nothing but still returns true.
		if (!state.getPropertyValue(POWERED)) {
			world.setBlockState(x, y, z, state.withPropertyValue(POWERED, Boolean.TRUE), 0x3);
			// Only this one block is re-rendered, so the pressed shape shows.
			world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
			playClickSound(player, world, x, y, z);
		}
		return true;
	}

	/**
	 * Called only on the step to powered.
	 */
	protected abstract void playClickSound(EntityPlayer2 player, World2 world, int x, int y, int z);

	@Override
	public int getStrongPower(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		// While powered, strong power goes only toward FACING.
		return state.getPropertyValue(POWERED) && state.getPropertyValue(FACING) == facing ? 15 : 0;
	}

	@Override
	public int getWeakPower(MutableBlockState state, WorldView access, int x, int y, int z, Direction facing) {
		if (!state.getPropertyValue(POWERED)) {
			return 0;
		}
		// While powered, weak power is 15 on every face.
		return 15;
	}

	@Override
	public boolean canProvidePower(MutableBlockState state) {
		return true;
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		Direction facing;
		// The low 3 bits give facing (0 DOWN, 1 EAST, 2 WEST, 3 SOUTH, 4 NORTH, 5 to 7 UP) and bit
		// 8 means powered. Meta 12 is a powered NORTH.
		switch (meta & 7) {
			case 0:
				facing = Direction.DOWN;
				break;
			case 1:
				facing = Direction.EAST;
				break;
			case 2:
				facing = Direction.WEST;
				break;
			case 3:
				facing = Direction.SOUTH;
				break;
			case 4:
				facing = Direction.NORTH;
				break;
			default:
				facing = Direction.UP;
				break;
		}
		return this.getDefaultState().withPropertyValue(FACING, facing).withPropertyValue(POWERED, Boolean.valueOf((meta & 8) > 0));
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// Inverse of getStateFromMeta: a powered DOWN gives 0 | 8 = 8, which meta & 7 = 0 and meta
		// & 8 read back as DOWN and powered.
		int meta;
		switch (state.getPropertyValue(FACING)) {
			case EAST:
				meta = 1;
				break;
			case WEST:
				meta = 2;
				break;
			case SOUTH:
				meta = 3;
				break;
			case NORTH:
				meta = 4;
				break;
			case UP:
			default:
				// UP is written as 5 so that getStateFromMeta reads it back as UP.
				meta = 5;
				break;
			case DOWN:
				meta = 0;
				break;
		}
		// Powered sets bit 8, so a powered EAST gives 9.
		if (state.getPropertyValue(POWERED)) {
			meta |= 8;
		}
		return meta;
	}

	@Override
	public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
		// Only FACING is rotated; POWERED is carried over.
		return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
	}

	@Override
	public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
		return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
	}

	@Override
	public StateContainer createBlockState() {
		// FACING and POWERED are the state's only properties.
		return new StateContainer(this, FACING, POWERED);
	}

	@Override
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		// UNDEFINED for every face and state, so this block never reports a SOLID face.
		return FaceShapeType.UNDEFINED;
	}
}
