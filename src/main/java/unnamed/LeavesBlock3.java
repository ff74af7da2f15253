/*
 * Leaves block for the wood types whose meta is 4 or more, packing variant and two decay flags
 * into a 4-bit meta. Bits 0–1 hold the variant meta minus 4, bit 2 is set when DECAYABLE is false
 * and bit 3 when CHECK_DECAY is true; getStateFromMeta and getMetaFromState read and write this
 * same layout.
 */
package unnamed;

public final class LeavesBlock3 extends LeavesBlock2 {

	/**
	 * Holds only WoodType.NEW; their meta values start at 4.
	 */
	public static final GenericEnumProperty<WoodType> VARIANT = GenericEnumProperty.createFromArray("variant", WoodType.class, WoodType.NEW);

	public LeavesBlock3() {
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(VARIANT, WoodType.ACACIA).withPropertyValue(CHECK_DECAY, true).withPropertyValue(DECAYABLE, true));
	}

	@Override
	public int getDamageValue(MutableBlockState state) {
		return ((WoodType) state.getPropertyValue(VARIANT)).getMeta();
	}

	@Override
	public ItemStack2 getDrops(World2 world, int x, int y, int z, MutableBlockState state) {
		// Keeps only the variant bits, so a meta of 13 (variant 5, not decayable, check set) drops
		// item damage 1.
		return new ItemStack2(this, 1, state.getOwnerBlock().getMetaFromState(state) & 3);
	}

	/**
	 * returns a list of blocks with the same ID, but different meta
	 */
	@Override
	public void getSubBlocks(CreativeTabs creativeTab, FilledList<ItemStack2> list) {
		// Damage 0 and 1 stand for the variants with meta 4 and 5.
		list.add(new ItemStack2(this, 1, 0));
		list.add(new ItemStack2(this, 1, 1));
	}

	protected ItemStack2 getSilkTouchDrop(MutableBlockState state) {
		// Uses the same minus-4 offset as the low meta bits.
		return new ItemStack2(BaseItem.fromBlock(this), 1, ((WoodType)state.getPropertyValue(VARIANT)).getMeta() - 4);
	}

	//MetaState

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// DECAYABLE is inverted: it is true when bit 2 is clear.
		return getDefaultState().withPropertyValue(VARIANT, getLeafVariant(meta)).withPropertyValue(DECAYABLE, (meta & 4) == 0).withPropertyValue(CHECK_DECAY, (meta & 8) > 0);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		int meta = 0;
		meta = meta | ((WoodType)state.getPropertyValue(VARIANT)).getMeta() - 4;

		if (!((Boolean)state.getPropertyValue(DECAYABLE)).booleanValue()) {
			meta |= 4;
		}

		if (((Boolean)state.getPropertyValue(CHECK_DECAY)).booleanValue()) {
			meta |= 8;
		}

		return meta;
	}

	@Override
	public WoodType getLeafVariant(final int meta) {
		// Adds the offset back: meta 13 gives (13 & 3) + 4 = 5.
		return WoodType.byMeta((meta & 3) + 4);
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, VARIANT, CHECK_DECAY, DECAYABLE);
	}
}
