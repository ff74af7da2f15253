/*
 * Models a comparator. Its rear input comes from the block in front of FACING: an input override
 * there, an override one block further through a normal cube, or a single matching item frame on
 * an air block. Its side input is the stronger of the two perpendicular neighbours. The output
 * signal is stored in a ComparatorTileEntity and emitted through the inherited diode logic via
 * getMaxPower. Clicking cycles the mode and then updateState recomputes the stored signal and the
 * powered flag. Facing, mode and powered are packed into meta for storage.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class ComparatorBlock extends RedstoneDiodeBlock implements TileEntityFactory {
	/**
	 * Boolean state flag kept separately from the block-level active flag; isActive treats either
	 * being true as active.
	 */
	public static final BooleanStateProperty powered = BooleanStateProperty.create("powered");
	/**
	 * Comparator mode stored in the block state; onActivated steps it with cycleValue and meta
	 * keeps it in bit 4.
	 */
	public static final GenericEnumProperty<ComparatorMode> mode = GenericEnumProperty.createFromArray("mode", ComparatorMode.class, ComparatorMode.VALUES);

	public ComparatorBlock(final boolean active) {
		super(active);
		// A new comparator faces north, is unpowered and starts in COMPARE mode;
		// getStateForPlacement applies the same powered and mode values.
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(powered, Boolean.FALSE).withPropertyValue(mode,
				ComparatorMode.COMPARE));
		this.tileEntityFlag = true;
	}

	@Override
	public String getLocalizedName() {
		return Translations.translate("item.comparator.name");
	}

	@Override
	public ItemStack2 getPickBlock(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		return new ItemStack2(Items.COMPARATOR);
	}

	@Override
	protected int getDelay(final MutableBlockState state) {
		// Fixed delay of 2 for every state, whatever the mode.
		return 2;
	}

	@Override
	protected MutableBlockState getUnpoweredState(final MutableBlockState state) {
		// Copies facing, powered and mode onto the unpoweredComparator default, so switching block
		// variants keeps all three properties.
		final Boolean poweredValue = state.getPropertyValue(powered);
		final ComparatorMode modeValue = state.getPropertyValue(mode);
		final Direction facing = state.getPropertyValue(FACING);
		return Blocks.unpoweredComparator.getDefaultState().withPropertyValue(FACING, facing).withPropertyValue(powered, poweredValue).withPropertyValue(mode, modeValue);
	}

	@Override
	protected MutableBlockState getPoweredState(final MutableBlockState state) {
		// Same property copy as getUnpoweredState, but onto the poweredComparator default state.
		final Boolean poweredValue = state.getPropertyValue(powered);
		final ComparatorMode modeValue = state.getPropertyValue(mode);
		final Direction facing = state.getPropertyValue(FACING);
		return Blocks.poweredComparator.getDefaultState().withPropertyValue(FACING, facing).withPropertyValue(powered, poweredValue).withPropertyValue(mode, modeValue);
	}

	@Override
	protected boolean isActive(final MutableBlockState state) {
		// Active when this is the active block variant or when the powered property is set, so an
		// inactive-variant block with powered=true still emits.
		return this.active || state.getPropertyValue(powered);
	}

	@Override
	protected int getMaxPower(final WorldView view, final int x, final int y, final int z, final MutableBlockState state) {
		// The emitted strength is the value last stored in the tile entity by updateState, not
		// recomputed here; with no comparator tile the output is 0.
		final TileEntity2 tile = view.getTileEntityRaw(x, y, z);
		return tile instanceof ComparatorTileEntity ? ((ComparatorTileEntity)tile).getOutputSignal() : 0;
	}

	/**
	 * Subtract mode gives rear minus the strongest side, clamped at 0, so rear 10 and side 4 give
	 * 6 while rear 3 and side 7 give 0; compare mode passes the rear input through unchanged.
	 */
	private int getOutputSignal(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		return state.getPropertyValue(mode) == ComparatorMode.SUBTRACT
			? Math.max(getInputPower(world, x, y, z, state) - getMaxInputPower(world, x, y, z, state), 0)
			: getInputPower(world, x, y, z, state);
	}

	/**
	 * Decides the powered flag by comparison, whatever the mode: rear 15 or more is on, rear 0 is
	 * off, otherwise on when no side input or rear at least the side. Rear 8 with side 0 or 8 is
	 * on, rear 8 with side 9 is off.
	 */
	protected boolean shouldBePowered(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		final int power = getInputPower(world, x, y, z, state);
		if(power >= 15) {
			return true;
		} else if(power == 0) {
			return false;
		} else {
			final int sidePower = getMaxInputPower(world, x, y, z, state);
			return (sidePower == 0) ? true : power >= sidePower;
		}
	}

	@Override
	protected int getInputPower(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		// Starts from the diode rear input: redstone signal or wire power from the block in front
		// of FACING.
		int power = super.getInputPower(world, x, y, z, state);
		final Direction direction = state.getPropertyValue(FACING);
		final int sideX = x + direction.getXOffset();
		final int sideY = y + direction.getYOffset();
		final int sideZ = z + direction.getZOffset();
		final MutableBlockState sideState = world.getBlockState(sideX, sideY, sideZ);
		// An override on the neighbour replaces the redstone reading entirely, even when it is
		// lower.
		if(sideState.hasComparatorInputOverride()) {
			power = sideState.getComparatorOverrideRaw(world, sideX, sideY, sideZ);
		} else if(power < 15 && sideState.isNormalCube()) {
			final int farX = sideX + direction.getXOffset();
			final int farY = sideY + direction.getYOffset();
			final int farZ = sideZ + direction.getZOffset();
			final MutableBlockState farState = world.getBlockState(farX, farY, farZ);
			if(farState.hasComparatorInputOverride()) {
				power = farState.getComparatorOverrideRaw(world, farX, farY, farZ);
			} else if(farState.getMaterial() == BlockMaterial.AIR) {
				// With air two blocks away, a single item frame there whose facing equals this
				// comparator's facing supplies the signal.
				final ItemFrameEntity frame = findMinecartAt(world, direction, farX, farY, farZ);
				if(frame != null) {
					power = frame.getComparatorSignal();
				}
			}
		}

		return power;
	}

	/**
	 * Gathers item frames inside the unit box at x,y,z whose horizontal facing equals direction.
	 */
	private static ItemFrameEntity findMinecartAt(final World2 world, final Direction direction, final int x, final int y, final int z) {
		final RecyclableArrayList list = world.getEntitiesOfClass(ItemFrameEntity.class, new AxisAlignedBB2(x, y, z, x + 1, y + 1, z + 1), new FacingMatchPredicate(direction));
		// Only a single match is used; with zero or several frames the list goes through
		// recycleAndNull and the caller treats a null result as no frame.
		if(list.size() == 1) {
			return (ItemFrameEntity)list.getAndRecycle(0);
		} else {
			return (ItemFrameEntity)list.recycleAndNull();
		}
	}

	@Override
	public boolean onActivated(final World2 world, final int x, final int y, final int z, final MutableBlockState state, final EntityPlayer2 player, final Hand hand,
		final Direction side, final float hitX, final float hitY, final float hitZ) {
		// Players without edit permission change nothing, and false is returned.
		if(!player.capabilities.allowEdit) {
			return false;
		}
		// The mode is advanced before the sound so the pitch reflects the new mode: 0.55 when it
		// becomes SUBTRACT, 0.5 otherwise.
		final MutableBlockState newState = state.cycleValue(mode);
		final float pitch = newState.getPropertyValue(mode) == ComparatorMode.SUBTRACT ? 0.55F : 0.5F;
		world.playSound(player, x, y, z, SoundEvents.clickSound, SoundCategory.BLOCKS, 0.3F, pitch);
		world.setBlockState(x, y, z, newState, 2);
		// Recalculates with the state just written so the stored signal and powered flag match the
		// new mode.
		this.updateState(world, x, y, z, newState);
		return true;
	}

	private void updateState(final World2 world, final int x, final int y, final int z, final MutableBlockState state) {
		// Without a comparator tile, oldSignal stays 0 and nothing is stored, so a nonzero
		// computed signal still counts as a change.
		final int outputSignal = getOutputSignal(world, x, y, z, state);
		final TileEntity2 tile = world.getTileEntity(x, y, z);
		int oldSignal = 0;
		if(tile instanceof ComparatorTileEntity) {
			final ComparatorTileEntity comparator = (ComparatorTileEntity)tile;
			oldSignal = comparator.getOutputSignal();
			comparator.setOutputSignal(outputSignal);
		}
		// COMPARE mode always rechecks the powered flag; SUBTRACT mode rechecks it only when the
		// stored signal changed, e.g. 6 to 6 skips it.
		if(oldSignal != outputSignal || state.getPropertyValue(mode) == ComparatorMode.COMPARE) {
			final boolean shouldPower = shouldBePowered(world, x, y, z, state);
			final boolean isPowered = isActive(state);
			// Only the powered property flips; the block variant itself is left unchanged here.
			if(isPowered && !shouldPower) {
				world.setBlockState(x, y, z, state.withPropertyValue(powered, Boolean.FALSE), 2);
			} else if(!isPowered && shouldPower) {
				world.setBlockState(x, y, z, state.withPropertyValue(powered, Boolean.TRUE), 2);
			}
		}
	}

	@Override
	public boolean receiveEvent(final MutableBlockState state, final World2 world, final int x, final int y, final int z, final int id, final int param) {
		// The base handling runs first, then the event is passed to the tile entity; with no tile
		// entity the result is false.
		super.receiveEvent(state, world, x, y, z, id, param);
		final TileEntity2 tile = world.getTileEntity(x, y, z);
		return tile != null && tile.receiveClientEvent(id, param);
	}

	@Override
	public TileEntity2 createTileEntity(final World2 world, final int meta) {
		return new ComparatorTileEntity();
	}

	@Override
	public MutableBlockState stateFromMeta(final int meta) {
		// Meta bit 8 is powered and bit 4 is SUBTRACT; the whole meta is passed to getHorizontal
		// for facing. Meta 13 (8|4|1) gives powered, SUBTRACT and getHorizontal(13).
		return getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta)).withPropertyValue(powered, (meta & 8) > 0).withPropertyValue(mode,
			(meta & 4) > 0 ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
	}

	@Override
	public int toMeta(final MutableBlockState state) {
		// Mirrors stateFromMeta: ORs the horizontal index with 8 for powered and 4 for SUBTRACT,
		// so a round trip needs that index below 4.
		int i = 0;
		i = i | state.getPropertyValue(FACING).getHorizontalIndex();

		if(state.getPropertyValue(powered)) {
			i |= 8;
		}

		if(state.getPropertyValue(mode) == ComparatorMode.SUBTRACT) {
			i |= 4;
		}

		return i;
	}

	/**
	 * Returns the blockstate with the given rotation from the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState rotate(final MutableBlockState state, final Rotation2 rot) {
		// Only FACING turns; mode and powered carry over.
		return state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
	}

	/**
	 * Returns the blockstate with the given mirror of the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState mirror(final MutableBlockState state, final Mirror mirrorIn) {
		return state.withRotationState(mirrorIn.mirror(state.getPropertyValue(FACING)));
	}

	/**
	 * creates the StateContainer for this block
	 */
	@Override
	public StateContainer buildStateContainer() {
		// Facing, mode and powered are the only properties, matching the three values packed into
		// meta.
		return new StateContainer(this, new StateProperty[] { FACING, mode, powered });
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 worldIn, final int x, final int y, final int z, final Direction facing, final float hitX, final float hitY, final float hitZ,
		final int meta, final EntityLivingBase2 placer) {
		// Faces opposite the placer's horizontal facing, and always starts unpowered in COMPARE
		// mode whatever meta or hit position was passed.
		return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite()).withPropertyValue(powered, Boolean.FALSE).withPropertyValue(mode,
			ComparatorMode.COMPARE);
	}
}
