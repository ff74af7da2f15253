/*
 * Models a string block that keeps only powered, attached and disarmed flags in its stored bits
 * and works out four side connection flags from its neighbours in updateStateAt. A side connects
 * when the neighbour is another wire, or a hook whose facing points back at this cell. The block
 * has no outline, and its collision box is a thin band or the lower half of the cell, depending on
 * the attached flag. Rotation and mirroring only permute the side flags.
 */
package unnamed;

public final class TripWireBlock extends BaseBlock
{
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
	public static final BooleanStateProperty ATTACHED = BooleanStateProperty.create("attached");
	public static final BooleanStateProperty DISARMED = BooleanStateProperty.create("disarmed");
	public static final BooleanStateProperty NORTH = BooleanStateProperty.create("north");
	public static final BooleanStateProperty EAST = BooleanStateProperty.create("east");
	public static final BooleanStateProperty SOUTH = BooleanStateProperty.create("south");
	public static final BooleanStateProperty WEST = BooleanStateProperty.create("west");
	/**
	 * The attached band spans y 0.0625 to 0.15625, while an unattached wire takes the lower half
	 * of the cell.
	 */
	protected static final AxisAlignedBB2 ATTACHED_AABB = new AxisAlignedBB2(0.0D, 0.0625D, 0.0D, 1.0D, 0.15625D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 UNATTACHED_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D).toImmutable();

	public TripWireBlock()
	{
		super(BlockMaterial.CIRCUITS);
		this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(POWERED, Boolean.valueOf(false)).withPropertyValue(ATTACHED, Boolean.valueOf(false)).withPropertyValue(DISARMED, Boolean.valueOf(false)).withPropertyValue(NORTH, Boolean.valueOf(false)).withPropertyValue(EAST, Boolean.valueOf(false)).withPropertyValue(SOUTH, Boolean.valueOf(false)).withPropertyValue(WEST, Boolean.valueOf(false)));
		this.setPowerSource(true);
	}

	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
	{
		return !(boolean)state.getPropertyValue(ATTACHED) ? UNATTACHED_AABB : ATTACHED_AABB;
	}

	public MutableBlockState updateStateAt(MutableBlockState state, WorldView world, int x, int y, int z)
	{
		// Each side is tested on its own against the neighbouring cell in that direction, so the
		// result depends only on the four horizontal neighbours.
		return state.withPropertyValue(NORTH, Boolean.valueOf(canConnectTo(world, x, y, z, state, Direction.NORTH))).withPropertyValue(EAST, Boolean.valueOf(canConnectTo(world, x, y, z, state, Direction.EAST))).withPropertyValue(SOUTH, Boolean.valueOf(canConnectTo(world, x, y, z, state, Direction.SOUTH))).withPropertyValue(WEST, Boolean.valueOf(canConnectTo(world, x, y, z, state, Direction.WEST)));
	}

	public AxisAlignedBB2 getOutlineShape(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
	{
		return NULL_BOUNDS;
	}

	public boolean isSolidRendering(MutableBlockState state)
	{
		return false;
	}

	public boolean canSpawnAt(MutableBlockState state)
	{
		return false;
	}

	public BlockRenderLayer getRenderLayer()
	{
		return BlockRenderLayer.TRANSLUCENT;
	}

	public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state)
	{
		return new ItemStack2(Items.STRING);
	}

	public void onProjectileHit(World2 worldIn, BlockVector pos, MutableBlockState state, EntityPlayer2 projectile)
	{
	}

	// Connects to another wire, or to a hook facing back towards this wire.
	public static boolean canConnectTo(WorldView world, int x, int y, int z, MutableBlockState state, Direction facing)
	{
		MutableBlockState iblockstate = world.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
		Block2 block = iblockstate.getOwnerBlock();

		if (block == Blocks.TRIPWIRE_HOOK)
		{
			// A hook east of the wire must face WEST to count, so a hook facing away or sideways
			// does not connect.
			Direction enumfacing = facing.getOpposite();
			return iblockstate.getPropertyValue(TripWireHookBlock.FACING) == enumfacing;
		}
		else
		{
			return block == Blocks.TRIPWIRE;
		}
	}

	public static boolean canConnectToPos(WorldView world, BlockVector pos, MutableBlockState state, Direction facing)
	{
		return canConnectTo(world, pos.x, pos.y, pos.z, state, facing);
	}

	public MutableBlockState getStateFromMeta(int meta)
	{
		// Only bits 1, 4 and 8 are read and bit 2 is unused; the side flags stay false until
		// updateStateAt sets them. e.g. meta 9 gives powered and disarmed.
		return this.getDefaultState().withPropertyValue(POWERED, Boolean.valueOf((meta & 1) > 0)).withPropertyValue(ATTACHED, Boolean.valueOf((meta & 4) > 0)).withPropertyValue(DISARMED, Boolean.valueOf((meta & 8) > 0));
	}

	public int getMetaFromState(MutableBlockState state)
	{
		// Inverse of getStateFromMeta, e.g. attached and disarmed give 4 | 8 = 12; the side flags
		// are not stored.
		int i = 0;

		if ((boolean)state.getPropertyValue(POWERED))
		{
			i |= 1;
		}

		if ((boolean)state.getPropertyValue(ATTACHED))
		{
			i |= 4;
		}

		if ((boolean)state.getPropertyValue(DISARMED))
		{
			i |= 8;
		}

		return i;
	}

	public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot)
	{
		switch (rot)
		{
			case CLOCKWISE_90:
				// Each side takes the value of the side that turns into it, e.g. clockwise a north
				// connection becomes east because EAST reads the old NORTH. Every read uses the
				// original state, so the chained updates never see each other's results.
				return state.withPropertyValue(NORTH, state.getPropertyValue(WEST)).withPropertyValue(EAST, state.getPropertyValue(NORTH)).withPropertyValue(SOUTH, state.getPropertyValue(EAST)).withPropertyValue(WEST, state.getPropertyValue(SOUTH));
			case COUNTERCLOCKWISE_90:
				return state.withPropertyValue(NORTH, state.getPropertyValue(EAST)).withPropertyValue(EAST, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(NORTH));
			case CLOCKWISE_180:
				return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH)).withPropertyValue(WEST, state.getPropertyValue(EAST));
			// Any other rotation leaves the flags unchanged.
			default:
				return state;
		}
	}

	public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn)
	{
		switch (mirrorIn)
		{
			case LEFT_RIGHT:
				// LEFT_RIGHT swaps north and south and FRONT_BACK swaps east and west; any other
				// mirror goes to the base class.
				return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH));
			case FRONT_BACK:
				return state.withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(EAST));
		}

		return super.withMirror(state, mirrorIn);
	}

	protected StateContainer createStateDefinition()
	{
		return new StateContainer(this, new StateProperty[] {POWERED, ATTACHED, DISARMED, NORTH, EAST, WEST, SOUTH});
	}

	public FaceShapeType getFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face)
	{
		return FaceShapeType.UNDEFINED;
	}
}
