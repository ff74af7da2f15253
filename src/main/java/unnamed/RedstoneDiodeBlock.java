/*
 * Base for diode blocks: a thin, non-solid slab that needs a solid top below, takes rear input
 * from the block in front of FACING and side input from the two perpendicular horizontal
 * neighbours. It emits only out of its FACING side while active. Subclasses supply the delay and
 * the two block variants and may override isActive and getMaxPower, as the comparator does.
 */
package unnamed;

public abstract class RedstoneDiodeBlock extends FenceBlockBase {
	/**
	 * One shared immutable box, 2/16 of a block tall, returned for every state.
	 */
	protected static final AxisAlignedBB2 boundingBox = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)(2.0F / 16.0F), 1.0D).toImmutable();

	/**
	 * Fixed per block instance; the default isActive returns it, so separate instances stand for
	 * the on and off variants.
	 */
	protected final boolean active;

	protected RedstoneDiodeBlock(final boolean active) {
		super(BlockMaterial.CIRCUITS);
		this.active = active;
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(final MutableBlockState state, final WorldView source, final int x, final int y, final int z) {
		return boundingBox;
	}

	@Override
	public boolean isOpaqueCube(final MutableBlockState state) {
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(final World2 world, int x, int y, int z) {
		// Needs a solid top on the block below as well as the superclass placement check.
		return world.getBlockState(x, y - 1, z).isTopSolid() && super.canPlaceBlockAt(world, x, y, z);
	}

	public boolean isSupported(final World2 world, final BlockVector pos) {
		return world.getBlockState(pos.downNeighbor()).isTopSolid();
	}

	@Override
	public boolean canConnectTo(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side) {
		// Connects on every horizontal side, never up or down.
		return side.getAxis() != Axis.Y;
	}

	protected boolean isActive(final MutableBlockState state) {
		return this.active;
	}

	@Override
	public int getStrongPower(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side) {
		// Strong power equals weak power, so blocks behind the output get the full signal.
		return state.getWeakPower(world, x, y, z, side);
	}

	@Override
	public int getWeakPower(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side) {
		// Emits nothing while inactive; when active only the side equal to FACING gets
		// getMaxPower, every other side gets 0.
		return !this.isActive(state) ? 0 : (state.getPropertyValue(FACING) == side ? this.getMaxPower(world, x, y, z, state) : 0);
	}

	public boolean isPowerSource(final WorldView world, final int x, final int y, final int z, final MutableBlockState state) {
		return false;
	}

	public boolean isPowerSourceAt(final WorldView world, final BlockVector pos, final MutableBlockState state) {
		return this.isPowerSource(world, pos.x, pos.y, pos.z, state);
	}

	protected boolean isPowered(final World2 world, final BlockVector pos, final MutableBlockState state) {
		return this.getInputPowerAt(world, pos, state) > 0;
	}

	protected int getInputPowerAt(final World2 world, final BlockVector pos, final MutableBlockState state) {
		return this.getInputPower(world, pos.x, pos.y, pos.z, state);
	}

	protected int getInputPower(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		final Direction direction = state.getPropertyValue(FACING);
		final int sideX = x + direction.getXOffset();
		final int sideY = y + direction.getYOffset();
		final int sideZ = z + direction.getZOffset();
		// Reads the signal from the neighbour in front of FACING; 15 is the maximum, so it returns
		// at once without checking for wire.
		final int i = world.getSignal(sideX, sideY, sideZ, direction);
		if(i >= 15) {
			return i;
		} else {
			final MutableBlockState sideState = world.getBlockState(sideX, sideY, sideZ);
			// Below 15, a redstone wire there counts with its own POWER value, e.g. signal 0
			// beside wire power 7 gives 7.
			return Math.max(i, sideState.getOwnerBlock() == Blocks.redstoneWire ? (Integer)sideState.getPropertyValue(RedstoneWire.POWER) : 0);
		}
	}

	protected int getMaxInputPowerAt(final WorldView world, final BlockVector pos, final MutableBlockState state) {
		return this.getMaxInputPower(world, pos.x, pos.y, pos.z, state);
	}

	protected int getMaxInputPower(final WorldView world, final int x, final int y, final int z, final MutableBlockState state) {
		final Direction direction = state.getPropertyValue(FACING);
		// rotateY and rotateYCCW give the two sides perpendicular to facing; the stronger of their
		// two readings is returned.
		final Direction clock = direction.rotateY();
		final Direction counter = direction.rotateYCCW();
		return Math.max(this.getPowerAt(world, x + clock.getXOffset(), y + clock.getYOffset(), z + clock.getZOffset(), clock),
			this.getPowerAt(world, x + counter.getXOffset(), y + counter.getYOffset(), z + counter.getZOffset(), counter));
	}

	protected int getPowerAt(final WorldView world, final int x, final int y, final int z, final Direction side) {
		final MutableBlockState state = world.getBlockStateRaw(x, y, z);
		final Block2 block = state.getOwnerBlock();
		// Only blocks that can provide power count: a redstone block gives 15, wire gives its
		// POWER, others their raw power toward side, and anything else gives 0.
		if(this.canProvidePower(state)) {
			if(block == Blocks.redstoneBlock) {
				return 15;
			}
			return block == Blocks.redstoneWire ? (Integer)state.getPropertyValue(RedstoneWire.POWER)
				: world.getPowerRaw(x, y, z, side);
		}
		return 0;
	}

	protected int getPowerAtPos(final WorldView world, final BlockVector pos, final Direction side) {
		return this.getPowerAt(world, pos.x, pos.y, pos.z, side);
	}

	@Override
	public boolean isFullCube(final MutableBlockState state) {
		return false;
	}

	@Override
	public MutableBlockState getStateForPlacement(final World2 world, final int x, final int y, final int z, final Direction facing, final float hitX, final float hitY, final float hitZ, final int meta,
		final EntityLivingBase2 placer) {
		return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite());
	}

	@Override
	public void onPlaced(final World2 world, final BlockVector pos, final MutableBlockState state, final EntityLivingBase2 placer, final ItemStack2 stack) {
	}

	@Override
	public void onBlockAdded(final World2 world, final BlockVector pos, final MutableBlockState state) {
		super.onBlockAdded(world, pos, state);
	}

	@Override
	public boolean isSolid(final MutableBlockState state) {
		return false;
	}

	public boolean canProvidePower(final MutableBlockState state) {
		return state.canProvidePower();
	}

	/**
	 * Default full-strength output; the comparator overrides it with its stored signal.
	 */
	protected int getMaxPower(final WorldView world, final int x, final int y, final int z, final MutableBlockState state) {
		return 15;
	}

	protected int getSignalAt(final WorldView world, final BlockVector pos, final MutableBlockState state) {
		return this.getMaxPower(world, pos.x, pos.y, pos.z, state);
	}

	protected abstract int getDelay(MutableBlockState state);

	protected abstract MutableBlockState getUnpoweredState(MutableBlockState state);

	protected abstract MutableBlockState getPoweredState(MutableBlockState state);

	/**
	 * Matches any repeater or comparator state, since isSameDiode accepts both the unpowered and
	 * powered variant of each.
	 */
	public static boolean isDiodeBlock(final MutableBlockState state) {
		return Blocks.unpoweredRepeater.isSameDiode(state) || Blocks.poweredComparator.isSameDiode(state);
	}

	public boolean isSameDiode(final MutableBlockState state) {
		final Block2 block = state.getOwnerBlock();
		// Compares the state's block with the blocks of both variants that the subclass returns,
		// built from this block's default state.
		return block == this.getUnpoweredState(this.getDefaultState()).getOwnerBlock() || block == this.getPoweredState(this.getDefaultState()).getOwnerBlock();
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public FaceShapeType getFaceShape(final WorldView world, final MutableBlockState state, final int x, final int y, final int z, final Direction side) {
		// Only the bottom face reports a solid shape; every other face is UNDEFINED.
		return side == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
	}
}
