/*
 * Defines the log block whose state combines a wood variant from WoodType.OLD with an axis, packed
 * into metadata as two bits each. Map color depends on both properties, and dropped items and
 * damage values carry the variant but not the axis.
 */
package unnamed;

/**
 * Log with a wood variant and an axis. The map color depends on both.
 * Wood material and colour with the stone sound type and hardness 2.
 */
public final class LogBlock extends AbstractLogBlock {

	/**
	 * Limited to the WoodType.OLD values, which the two low metadata bits select.
	 */
	public static final GenericEnumProperty<WoodType> VARIANT = GenericEnumProperty
			.createFromArray("variant", WoodType.class, WoodType.OLD);

	public LogBlock() {
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
		this.setHardness(2.0F);
		this.setSoundType(BlockSoundType.STONE);
		this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(LogBlock.VARIANT, WoodType.OAK)
				.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.Y));
	}

	@Override
	public MapColorEntry getMapColor(final MutableBlockState state, final WorldView world, final BlockVector vec3) {
		final WoodType item = state.getPropertyValue(LogBlock.VARIANT);

		// Upright logs use the variant's own color; sideways logs show a bark-side color: spruce
		// maps to the dark oak color, birch to QUARTZ, and jungle and oak to the spruce color.
		switch ((LogAxis) state.getPropertyValue(AbstractLogBlock.AXIS2)) {
		case Y:
			return item.getMapColor();
		case X:
		case Z:
		default:

			switch (item) {
			case SPRUCE:
				return WoodType.DARK_OAK.getMapColor();
			case BIRCH:
				return MapColorEntry.QUARTZ;
			case JUNGLE:
				return WoodType.SPRUCE.getMapColor();
			case OAK:
			default:
				return WoodType.SPRUCE.getMapColor();
			}
		}
	}

	@Override
	public void getSubBlocks(final CreativeTabs itemIn, final FilledList<ItemStack2> items) {
		// The creative tab lists the four variants, each with its default axis.
		items.add(new ItemStack2(this, 1, WoodType.OAK.getMeta()));
		items.add(new ItemStack2(this, 1, WoodType.SPRUCE.getMeta()));
		items.add(new ItemStack2(this, 1, WoodType.BIRCH.getMeta()));
		items.add(new ItemStack2(this, 1, WoodType.JUNGLE.getMeta()));
	}

	/**
	 * Convert the given metadata into a BlockState for this Block
	 */
	@Override
	public MutableBlockState getStateFromMeta(final int meta) {
		// Bits 0 to 1 pick the variant and bits 2 to 3 the axis: meta 6 (2 | 4) gives
		// byMetadata(2) lying along X, and meta 12 or more in those bits gives NONE.
		MutableBlockState iblockstate = this.getDefaultState().withPropertyValue(LogBlock.VARIANT,
				WoodType.byMetadata((meta & 3) % 4));

		switch (meta & 12) {
		case 0:
			iblockstate = iblockstate.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.Y);
			break;
		case 4:
			iblockstate = iblockstate.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.X);
			break;
		case 8:
			iblockstate = iblockstate.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.Z);
			break;
		default:
			iblockstate = iblockstate.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.NONE);
		}

		return iblockstate;
	}

	/**
	 * Convert the BlockState into the correct metadata value
	 */
	@Override
	public int getMetaFromState(final MutableBlockState state) {
		int i = 0;
		i = i | state.getPropertyValue(LogBlock.VARIANT).getMeta();

		// NONE adds 12 and then falls through into the Y case, whose break ends the switch, so Y
		// adds nothing.
		switch ((LogAxis) state.getPropertyValue(AbstractLogBlock.AXIS2)) {
		case X:
			i |= 4;
			break;
		case Z:
			i |= 8;
			break;
		case NONE:
			i |= 12;
		case Y:
		default:
			break;
		}

		return i;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, new StateProperty[] { LogBlock.VARIANT, AbstractLogBlock.AXIS2 });
	}

	@Override
	protected ItemStack2 createItemStack(final MutableBlockState state) {
		// The item's damage is the variant meta alone, so a sideways log drops the same item as an
		// upright one.
		return new ItemStack2(BaseItem.fromBlock(this), 1,
				state.getPropertyValue(LogBlock.VARIANT).getMeta());
	}

	@Override
	public int getDamageValue(final MutableBlockState state) {
		return state.getPropertyValue(LogBlock.VARIANT).getMeta();
	}
}
