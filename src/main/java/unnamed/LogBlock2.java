/*
 * Log block for the wood types whose meta is 4 or more, pairing a variant with an axis in a 4-bit
 * meta. Bits 0–1 store the variant meta minus 4, and bits 2–3 store the axis as 0 for Y, 4 for X,
 * 8 for Z and 12 for NONE. The meta codecs, item stacks, damage value and creative list all use
 * the same minus-4 offset.
 */
package unnamed;

public final class LogBlock2 extends AbstractLogBlock {

	/**
	 * WoodTypeFilter limits the allowed values to the types whose meta is 4 or more.
	 */
	public static final GenericEnumProperty<WoodType> VARIANT = GenericEnumProperty.<WoodType>createFilteredArray("variant", WoodType.class, new WoodTypeFilter(), WoodType.VALUES);

	public LogBlock2() {
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(VARIANT, WoodType.ACACIA).withPropertyValue(AXIS2, LogAxis.Y));
	}

	/**
	 * Get the MapColor for this Block and the given BlockState
	 */
	@Override
	public MapColorEntry getRenderShape(MutableBlockState state, WorldView world, BlockVector pos) {
		WoodType leafVariant = (WoodType) state.getPropertyValue(VARIANT);

		// Upright logs show the variant's own colour; X, Z or NONE logs show the dark oak colour
		// for dark oak and stone for everything else.
		switch ((LogAxis) state.getPropertyValue(AXIS2)) {
		case Y:
			return leafVariant.getMapColor();
		default:

			switch (leafVariant) {
			case DARK_OAK:
				return WoodType.DARK_OAK.getMapColor();
			case ACACIA:
			default:
				return MapColorEntry.STONE;
			}
		}
	}

	@Override
	public void getSubBlocks(CreativeTabs creativeTab, FilledList<ItemStack2> list) {
		// Produces damage values 0 and 1, matching the low meta bits.
		list.add(new ItemStack2(this, 1, WoodType.ACACIA.getMeta() - 4));
		list.add(new ItemStack2(this, 1, WoodType.DARK_OAK.getMeta() - 4));
	}

	//MetaState

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// Meta 9 gives variant byMeta((9 & 3) + 4) = 5, and 9 & 12 = 8 selects the Z axis.
		MutableBlockState state = this.getDefaultState().withPropertyValue(VARIANT, WoodType.byMeta((meta & 3) + 4));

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
	public int getMetaFromState(MutableBlockState state) {
		int meta = 0;
		// Subtraction binds tighter than |, so the variant's meta minus 4 lands in bits 0–1.
		meta = meta | ((WoodType)state.getPropertyValue(VARIANT)).getMeta() - 4;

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
	protected ItemStack2 createItemStack(MutableBlockState state) {
		return new ItemStack2(BaseItem.fromBlock(this), 1, ((WoodType) state.getPropertyValue(VARIANT)).getMeta() - 4);
	}

	@Override
	public int getDamageValue(MutableBlockState state) {
		return ((WoodType) state.getPropertyValue(VARIANT)).getMeta() - 4;
	}
}
