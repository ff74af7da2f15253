/*
 * Models a wall-mounted hook that forms a tripwire line together with a partner hook facing it and
 * the wire cells between them. updateState scans up to 41 cells along the hook's facing for that
 * partner and works out from the wires it passes whether the line is attached and powered. It then
 * rewrites both hooks and plays transition sounds, and when the attached flag changes it also
 * rewrites the attached flag of the wires in between. Placement and survival require the block
 * behind the hook to offer a solid face and not to provide power. A powered hook emits strength
 * 15, and its stored bits hold the horizontal facing index, attached and powered.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public final class TripWireHookBlock extends BaseBlock
{
	public static final DirectionProperty FACING = FenceBlockBase.FACING;
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
	public static final BooleanStateProperty ATTACHED = BooleanStateProperty.create("attached");
	/**
	 * Each box is the hook's footprint against the side opposite its facing, e.g. SOUTH_AABB at z
	 * 0.625 to 1.0 is used for a north-facing hook.
	 */
	protected static final AxisAlignedBB2 SOUTH_AABB = new AxisAlignedBB2(0.3125D, 0.0D, 0.625D, 0.6875D, 0.625D, 1.0D).toImmutable();
	protected static final AxisAlignedBB2 NORTH_AABB = new AxisAlignedBB2(0.3125D, 0.0D, 0.0D, 0.6875D, 0.625D, 0.375D).toImmutable();
	protected static final AxisAlignedBB2 EAST_AABB = new AxisAlignedBB2(0.625D, 0.0D, 0.3125D, 1.0D, 0.625D, 0.6875D).toImmutable();
	protected static final AxisAlignedBB2 WEST_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.3125D, 0.375D, 0.625D, 0.6875D).toImmutable();

	public TripWireHookBlock()
	{
		super(BlockMaterial.CIRCUITS);
		this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(POWERED, Boolean.valueOf(false)).withPropertyValue(ATTACHED, Boolean.valueOf(false)));
		this.setCreativeTab(CreativeTabs.REDSTONE);
		this.setPowerSource(true);
	}

	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
	{
		// A non-horizontal facing falls to the default and gets WEST_AABB, like EAST.
		switch ((Direction)state.getPropertyValue(FACING))
		{
			case EAST:
			default:
				return WEST_AABB;

			case WEST:
				return EAST_AABB;

			case SOUTH:
				return NORTH_AABB;

			case NORTH:
				return SOUTH_AABB;
		}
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

	public boolean canAttachTo(World2 world, int x, int y, int z, Direction facing)
	{
		// The support is the neighbour behind the hook, e.g. the south neighbour for facing NORTH,
		// and it is that block's face named by facing, the one toward the hook, that must be
		// SOLID.
		Direction enumfacing = facing.getOpposite();
		x += enumfacing.getXOffset();
		y += enumfacing.getYOffset();
		z += enumfacing.getZOffset();
		MutableBlockState iblockstate = world.getBlockStateRaw(x, y, z);
		Block2 block = iblockstate.getOwnerBlock();
		// Vertical facings are rejected, as are blocks for which isSupportBlockExtended is true
		// and supports that can provide power.
		return !isSupportBlockExtended(block) && facing.getAxis().isHorizontal() && iblockstate.getBlockFaceShapeRaw(world, x, y, z, facing) == FaceShapeType.SOLID && !iblockstate.canProvidePower();
	}

	public boolean canSurviveAt(World2 worldIn, int pos_x, int pos_y, int pos_z)
	{
		// Survival needs only one horizontal side with valid support and does not check the stored
		// facing.
		Direction[] facings = DirectionPlane.HORIZONTAL.facings();
		Direction[] candidates = facings;
		int count = facings.length;

		for (int index = 0; index < count; ++index)
		{
			Direction enumfacing = candidates[index];

			if (this.canAttachTo(worldIn, pos_x, pos_y, pos_z, enumfacing))
			{
				return true;
			}
		}

		return false;
	}

	public MutableBlockState getStateForPlacement(World2 worldIn, int pos_x, int pos_y, int pos_z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer)
	{
		MutableBlockState iblockstate = this.getDefaultState().withPropertyValue(POWERED, Boolean.valueOf(false)).withPropertyValue(ATTACHED, Boolean.valueOf(false));

		// Clicking the top or bottom of a block keeps the default NORTH facing.
		if (facing.getAxis().isHorizontal())
		{
			iblockstate = iblockstate.withPropertyValue(FACING, facing);
		}

		return iblockstate;
	}

	public void onBlockPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack)
	{
		// changedIndex -1 matches no scanned cell because the scan starts at 1, so the null
		// changed state is never used.
		this.updateState(world, pos, state, false, false, -1, (MutableBlockState)null);
	}

	// Scans along the facing for an opposite hook, then updates both hooks and the wires between them.
	public void updateState(World2 worldIn, BlockVector pos, MutableBlockState state, boolean removing, boolean neighborUpdate, int changedIndex, MutableBlockState changedState)
	{
		Direction enumfacing = state.getPropertyValue(FACING);
		boolean flag = (boolean)state.getPropertyValue(ATTACHED);
		boolean flag1 = (boolean)state.getPropertyValue(POWERED);
		boolean flag2 = !removing;
		boolean flag3 = false;
		int i = 0;
		// Slots 1..41 hold the wire states met by the scan, indexed by distance from this hook;
		// slot 0 stays empty.
		MutableBlockState[] aiblockstate = new MutableBlockState[42];

		int j;

		for (j = 1; j < 42; ++j)
		{
			BlockVector blockpos = pos.stepBy(enumfacing, j);
			MutableBlockState iblockstate = worldIn.getBlockState(blockpos);

			// The scan stops at the first hook of any facing, but only a hook facing back toward
			// this one becomes the partner at distance i; with no partner, i stays 0.
			if (iblockstate.getOwnerBlock() == Blocks.TRIPWIRE_HOOK)
			{
				if (iblockstate.getPropertyValue(FACING) == enumfacing.getOpposite())
				{
					i = j;
				}

				break;
			}

			// Any non-wire cell other than the one being changed breaks the line and clears the
			// attached result.
			if (iblockstate.getOwnerBlock() != Blocks.TRIPWIRE && j != changedIndex)
			{
				aiblockstate[j] = null;
				flag2 = false;
			}
			else
			{
				if (j == changedIndex)
				{
					// The changed cell is judged by the state it is about to take, falling back to
					// the world state when none is given.
					iblockstate = (MutableBlockState)MoreObjects.firstNonNull(changedState, iblockstate);
				}

				boolean flag4 = !(boolean)iblockstate.getPropertyValue(TripWireBlock.DISARMED);
				boolean flag5 = (boolean)iblockstate.getPropertyValue(TripWireBlock.POWERED);
				// One armed, powered wire is enough to power the line, e.g. wires at distances 1
				// and 2 with only the second one powered.
				flag3 |= flag4 && flag5;
				aiblockstate[j] = iblockstate;

				if (j == changedIndex)
				{
					// A disarmed state at the changed cell detaches the line.
					flag2 &= flag4;
				}
			}
		}

		// Comparison binds tighter than &, so this is flag2 & (i > 1): a partner directly adjacent
		// (i equal to 1) never attaches, and a line that is not attached is never powered.
		flag2 = flag2 & i > 1;
		flag3 = flag3 & flag2;
		MutableBlockState hookState = getDefaultState().withPropertyValue(ATTACHED, Boolean.valueOf(flag2)).withPropertyValue(POWERED, Boolean.valueOf(flag3));

		if (i > 0)
		{
			BlockVector blockpos1 = pos.stepBy(enumfacing, i);
			Direction enumfacing1 = enumfacing.getOpposite();
			// The partner is rewritten facing back at this hook, and this hook's old flags decide
			// the partner's sound.
			worldIn.setBlockState(blockpos1, hookState.withPropertyValue(FACING, enumfacing1), 3);
			this.playSounds(worldIn, blockpos1, flag2, flag3, flag, flag1);
		}

		this.playSounds(worldIn, pos, flag2, flag3, flag, flag1);

		// When this hook is being removed, its own cell is not written.
		if (!removing)
		{
			worldIn.setBlockState(pos, hookState.withPropertyValue(FACING, enumfacing), 3);
		}

		// Wires are rewritten only when the attached flag changes, and only up to the partner, so
		// with no partner (i is 0) none are touched; null entries and cells that are now air are
		// skipped.
		if (flag != flag2)
		{
			for (int k = 1; k < i; ++k)
			{
				BlockVector blockpos2 = pos.stepBy(enumfacing, k);
				MutableBlockState iblockstate1 = aiblockstate[k];

				if (iblockstate1 != null && worldIn.getBlockState(blockpos2).getMaterial() != BlockMaterial.AIR)
				{
					worldIn.setBlockState(blockpos2, iblockstate1.withPropertyValue(ATTACHED, Boolean.valueOf(flag2)), 3);
				}
			}
		}
	}

	/**
	 * At most one sound plays per call, and power changes take priority over attach changes.
	 */
	private void playSounds(World2 worldIn, BlockVector pos, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered)
	{
		if (powered && !wasPowered)
		{
			worldIn.playSound((EntityPlayer2)null, pos, SoundEvents.TRIPWIRE_CLICK_ON, SoundCategory.BLOCKS, 0.4F, 0.6F);
		}
		else if (!powered && wasPowered)
		{
			worldIn.playSound((EntityPlayer2)null, pos, SoundEvents.TRIPWIRE_CLICK_OFF, SoundCategory.BLOCKS, 0.4F, 0.5F);
		}
		else if (attached && !wasAttached)
		{
			worldIn.playSound((EntityPlayer2)null, pos, SoundEvents.TRIPWIRE_ATTACH, SoundCategory.BLOCKS, 0.4F, 0.7F);
		}
		else if (!attached && wasAttached)
		{
			// The random factor keeps the detach pitch between about 1.09 (1.2 / 1.1) and 1.33
			// (1.2 / 0.9).
			worldIn.playSound((EntityPlayer2)null, pos, SoundEvents.TRIPWIRE_DETACH, SoundCategory.BLOCKS, 0.4F, 1.2F / (worldIn.rand.nextFloat() * 0.2F + 0.9F));
		}
	}

	public int getStrongPowerAt(MutableBlockState state, WorldView world, int x, int y, int z, Direction facing)
	{
		// When powered, strong power is 15 toward every side, whereas getPowerOutputAt gives 15
		// only toward the side equal to FACING.
		return (boolean)state.getPropertyValue(POWERED) ? 15 : 0;
	}

	public int getPowerOutputAt(MutableBlockState state, WorldView world, int x, int y, int z, Direction facing)
	{
		if (!(boolean)state.getPropertyValue(POWERED))
		{
			return 0;
		}
		else
		{
			return state.getPropertyValue(FACING) == facing ? 15 : 0;
		}
	}

	public boolean canProvidePower(MutableBlockState state)
	{
		return true;
	}

	public BlockRenderLayer getRenderLayer()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}

	public MutableBlockState getStateFromMeta(int meta)
	{
		// A round trip relies on Direction.getHorizontal inverting getHorizontalIndex; e.g.
		// powered and attached with index 2 encode as 2 | 4 | 8 = 14.
		return this.getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta & 3)).withPropertyValue(POWERED, Boolean.valueOf((meta & 8) > 0)).withPropertyValue(ATTACHED, Boolean.valueOf((meta & 4) > 0));
	}

	public int getMetaFromState(MutableBlockState state)
	{
		int i = 0;
		i = i | ((Direction)state.getPropertyValue(FACING)).getHorizontalIndex();

		if ((boolean)state.getPropertyValue(POWERED))
		{
			i |= 8;
		}

		if ((boolean)state.getPropertyValue(ATTACHED))
		{
			i |= 4;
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
		return new StateContainer(this, new StateProperty[] {FACING, POWERED, ATTACHED});
	}

	public FaceShapeType getFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face)
	{
		return FaceShapeType.UNDEFINED;
	}
}
