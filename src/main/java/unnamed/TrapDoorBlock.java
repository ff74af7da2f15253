/*
 * Models a thin hinged panel whose state is a horizontal facing, an open flag and a top or bottom
 * half, with one collision box for each state. Placement takes the facing and half from the
 * clicked face and hit height, and the panel starts open if its cell is powered. Players toggle it
 * by using it unless its material is iron. getStateFromMeta and getMetaFromState pack the three
 * properties into four bits and must stay inverse to each other, while rotation and mirroring act
 * only on the facing.
 */
package unnamed;

public final class TrapDoorBlock extends BaseBlock
{
	/**
	 * The facing property is the same object as FenceBlockBase.FACING, so both blocks read and
	 * write one shared property instance.
	 */
	public static final DirectionProperty FACING = FenceBlockBase.FACING;
	public static final BooleanStateProperty OPEN = BooleanStateProperty.create("open");
	public static final GenericEnumProperty<BlockHalf> HALF = GenericEnumProperty.createFromArray("half", BlockHalf.class, BlockHalf.VALUES);
	/**
	 * Each box is 0.1875 (3/16) thick against one side of the cell; the four side boxes serve open
	 * panels and TOP_AABB and BOTTOM_AABB serve closed ones.
	 */
	protected static final AxisAlignedBB2 WEST_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 EAST_AABB = new AxisAlignedBB2(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 NORTH_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D).toImmutable();
	protected static final AxisAlignedBB2 SOUTH_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 BOTTOM_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.1875D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 TOP_AABB = new AxisAlignedBB2(0.0D, 0.8125D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();

	public TrapDoorBlock(BlockMaterial material)
	{
		super(material);
		this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(OPEN, Boolean.valueOf(false)).withPropertyValue(HALF, BlockHalf.BOTTOM));
		this.setCreativeTab(CreativeTabs.REDSTONE);
	}

	public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
	{
		// An open panel stands against the side opposite its facing, e.g. facing NORTH gives
		// SOUTH_AABB at z 0.8125 to 1.0; a closed panel lies flat in its half.
		if ((boolean)state.getPropertyValue(OPEN))
		{
			switch ((Direction)state.getPropertyValue(FACING))
			{
				case NORTH:
				default:
					return SOUTH_AABB;

				case SOUTH:
					return NORTH_AABB;

				case WEST:
					return EAST_AABB;

				case EAST:
					return WEST_AABB;
			}
		}
		else
		{
			return state.getPropertyValue(HALF) == BlockHalf.TOP ? TOP_AABB : BOTTOM_AABB;
		}
	}

	public boolean isSolidRendering(MutableBlockState state)
	{
		return false;
	}

	public boolean canSpawnAt(MutableBlockState state)
	{
		return false;
	}

	public boolean isPathfindable(WorldView source, int pos_x, int pos_y, int pos_z)
	{
		// Reads OPEN from the world at the given cell rather than from a passed state, and reports
		// only closed panels as pathfindable.
		return !(boolean)source.getBlockStateRaw(pos_x, pos_y, pos_z).getPropertyValue(OPEN);
	}

	public boolean onBlockActivated(World2 worldIn, int x, int y, int z, MutableBlockState state, EntityPlayer2 playerIn, Hand clickCommand, Direction clickedSide, float hitX, float hitY, float hitZ)
	{
		// Iron panels ignore use and report it as not handled, leaving the state unchanged.
		if (this.material == BlockMaterial.IRON)
		{
			return false;
		}
		else
		{
			// The sound is picked from the OPEN value after cycling, so opening plays the open
			// event and closing plays the close event.
			state = state.cycleValue(OPEN);
			worldIn.setBlockStateAt(x, y, z, state, 2);
			this.playSound(playerIn, worldIn, x, y, z, (boolean)state.getPropertyValue(OPEN));
			return true;
		}
	}

	protected void playSound(EntityPlayer2 player, World2 worldIn, int x, int y, int z, boolean open)
	{
		if (open)
		{
			// Iron panels get their own event ids, in both the opening and the closing branch.
			worldIn.playEvent(player, this.material == BlockMaterial.IRON ? 1037 : 1007, x, y, z, 0);
		}
		else
		{
			worldIn.playEvent(player, this.material == BlockMaterial.IRON ? 1036 : 1013, x, y, z, 0);
		}
	}

	protected void playSound(EntityPlayer2 player, World2 worldIn, BlockVector pos, boolean open)
	{
		this.playSound(player, worldIn, pos.x, pos.y, pos.z, open);
	}

	public MutableBlockState getStateForPlacement(World2 worldIn, int pos_x, int pos_y, int pos_z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer)
	{
		MutableBlockState iblockstate = this.getDefaultState();
		// A click on a side face keeps that face as the facing and takes the half from hit height,
		// e.g. hitY 0.7 gives TOP; a click on a top or bottom face faces away from the placer and
		// hugs the clicked face, so clicking UP gives BOTTOM.
		if (facing.getAxis().isHorizontal())
		{
			iblockstate = iblockstate.withPropertyValue(FACING, facing).withPropertyValue(OPEN, Boolean.valueOf(false)).withPropertyValue(HALF, hitY > 0.5F ? BlockHalf.TOP : BlockHalf.BOTTOM);
		}
		else
		{
			iblockstate = iblockstate.withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite()).withPropertyValue(OPEN, Boolean.valueOf(false)).withPropertyValue(HALF, facing == Direction.UP ? BlockHalf.BOTTOM : BlockHalf.TOP);
		}

		// A powered cell makes the new panel start open, overriding the OPEN false set above.
		if (worldIn.isBlockPowered(pos_x, pos_y, pos_z))
		{
			iblockstate = iblockstate.withPropertyValue(OPEN, Boolean.valueOf(true));
		}

		return iblockstate;
	}

	public boolean canAttachTo(World2 worldIn, int pos_x, int pos_y, int pos_z, Direction facing)
	{
		return true;
	}

	protected static Direction getFacingFromBits(int meta)
	{
		// Masking with 3 limits the value to 0..3, so every input lands on one of the four cases.
		switch (meta & 3)
		{
			case 0:
			default:
				return Direction.NORTH;

			case 1:
				return Direction.SOUTH;

			case 2:
				return Direction.WEST;

			case 3:
				return Direction.EAST;
		}
	}

	/**
	 * Inverse of getFacingFromBits; a vertical facing falls to the default and encodes as 0, the
	 * same as NORTH.
	 */
	protected static int getFacingIndex(Direction facing)
	{
		switch (facing)
		{
			case NORTH:
			default:
				return 0;

			case SOUTH:
				return 1;

			case WEST:
				return 2;

			case EAST:
				return 3;
		}
	}

	public BlockRenderLayer getRenderLayer()
	{
		return BlockRenderLayer.CUTOUT;
	}

	// Bits 0-1 hold the facing, bit 2 the open flag, bit 3 the top half.
	public MutableBlockState getStateFromMeta(int meta)
	{
		// e.g. meta 14 = 2 | 4 | 8 gives WEST, open and top.
		return this.getDefaultState().withPropertyValue(FACING, getFacingFromBits(meta)).withPropertyValue(OPEN, Boolean.valueOf((meta & 4) != 0)).withPropertyValue(HALF, (meta & 8) == 0 ? BlockHalf.BOTTOM : BlockHalf.TOP);
	}

	public int getMetaFromState(MutableBlockState state)
	{
		// e.g. EAST, open and bottom give 3 | 4 = 7, and getStateFromMeta(7) yields the same state
		// again.
		int i = 0;
		i = i | getFacingIndex((Direction)state.getPropertyValue(FACING));
		if ((boolean)state.getPropertyValue(OPEN))
		{
			i |= 4;
		}

		if (state.getPropertyValue(HALF) == BlockHalf.TOP)
		{
			i |= 8;
		}

		return i;
	}

	public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot)
	{
		return state.withPropertyValue(FACING, rot.rotate((Direction)state.getPropertyValue(FACING)));
	}

	public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn)
	{
		return state.withRotationState(mirrorIn.mirror((Direction)state.getPropertyValue(FACING)));
	}

	protected StateContainer createStateDefinition()
	{
		return new StateContainer(this, new StateProperty[] {FACING, OPEN, HALF});
	}

	public FaceShapeType getFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face)
	{
		// The only SOLID face is the one a closed slab lies on: UP for a closed top panel and DOWN
		// for a closed bottom one; all other faces, and every face of an open panel, are
		// UNDEFINED.
		return face == Direction.UP && state.getPropertyValue(HALF) == BlockHalf.TOP || face == Direction.DOWN && state.getPropertyValue(HALF) == BlockHalf.BOTTOM ? (!(boolean)state.getPropertyValue(OPEN) ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED) : FaceShapeType.UNDEFINED;
	}
}
