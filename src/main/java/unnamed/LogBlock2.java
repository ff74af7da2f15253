package unnamed;

public final class LogBlock2 extends AxisBlock {

	/**
	 * The filter keeps only variants whose meta is 4 or above, so the index fits in two bits.
	 */
	public static final GenericEnumProperty<LeafVariant> VARIANT = GenericEnumProperty.<LeafVariant>createFilteredArray("variant", LeafVariant.class, new WoodTypeFilter(), LeafVariant.VALUES);

	public LogBlock2() {
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(VARIANT, LeafVariant.ACACIA).withPropertyValue(AXIS2, LogAxis.Y));
	}

	/**
	 * Get the MapColor for this Block and the given BlockState
	 */
	@Override
	public MapColorEntry getRenderShape(BlockState2 state, WorldView world, BlockVector pos) {
		LeafVariant leafVariant = (LeafVariant) state.getPropertyValue(VARIANT);

		// Upright logs use their variant's colour. Side-on dark oak keeps its own colour, and
		// every other side-on variant shows stone.
		switch ((LogAxis) state.getPropertyValue(AXIS2)) {
		case Y:
			return leafVariant.getMapColor();
		default:

			switch (leafVariant) {
			case DARK_OAK:
				return LeafVariant.DARK_OAK.getMapColor();
			case ACACIA:
			default:
				return MapColorEntry.STONE;
			}
		}
	}

	@Override
	public void getSubBlocks(CreativeTabs creativeTab, FilledList<ItemStack2> list) {
		// Lists the two variants, with item damage equal to meta minus 4.
		list.add(new ItemStack2(this, 1, LeafVariant.ACACIA.getMeta() - 4));
		list.add(new ItemStack2(this, 1, LeafVariant.DARK_OAK.getMeta() - 4));
	}

	//MetaState

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		BlockState2 state = this.getDefaultState().withPropertyValue(VARIANT, LeafVariant.byMeta((meta & 3) + 4));

		// Bits 2-3 hold the axis: 0 is Y, 4 is X, 8 is Z and 12 is NONE. A variant with meta 5
		// lying along Z stores 1 | 8 = 9.
		switch (meta & 12) {
		case 0:
			state = state.withPropertyValue(AXIS2, LogAxis.Y);
			break;
		case 4:
			state = state.withPropertyValue(AXIS2, LogAxis.X);
			break;
		case 8:
			state = state.withPropertyValue(AXIS2, LogAxis.Z);
			break;
		default:
			state = state.withPropertyValue(AXIS2, LogAxis.NONE);
		}

		return state;
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		int meta = 0;
		meta = meta | ((LeafVariant)state.getPropertyValue(VARIANT)).getMeta() - 4;

		switch ((LogAxis)state.getPropertyValue(AXIS2)) {
		case X:
			meta |= 4;
			break;
		case Z:
			meta |= 8;
			break;
		case NONE:
			meta |= 12;
			break;
		case Y:
		default:
			break;
		}

		return meta;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, VARIANT, AXIS2);
	}

	@Override
	protected ItemStack2 createItemStack(BlockState2 state) {
		return new ItemStack2(BaseItem.fromBlock(this), 1, ((LeafVariant) state.getPropertyValue(VARIANT)).getMeta() - 4);
	}

	@Override
	public int getDamageValue(BlockState2 state) {
		return ((LeafVariant) state.getPropertyValue(VARIANT)).getMeta() - 4;
	}
}
