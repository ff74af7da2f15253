package unnamed;

/**
 * Sand block with one type property. Drop damage, meta and creative entries all use the type's
 * getMeta, so they stay in step.
 */
public final class SandTypeBlock extends BaseBlock {
	public static final GenericEnumProperty<SandType> type = GenericEnumProperty.createFromArray("type", SandType.class, SandType.VALUES);

	public SandTypeBlock() {
		super(BlockMaterial.SAND, SandType.RED_SAND.getMapColor());
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(type, SandType.DEFAULT));
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	/**
	 * Gets the metadata of the item this block drops, taken from the sand type.
	 */
	@Override
	public int damageValue(final MutableBlockState state) {
		return state.getPropertyValue(type).getMeta();
	}

	/**
	 * adds one item stack per sand type to the given list
	 */
	@Override
	public void collectSubBlocks(final CreativeTabs tab, final FilledList<ItemStack2> subBlocks) {
		// Adds one stack per SandType value, each with that type's meta as damage.
		for(SandType sand : SandType.values()) {
			subBlocks.add(new ItemStack2(this, 1, sand.getMeta()));
		}
	}

	@Override
	public MutableBlockState stateFromMeta(final int meta) {
		return this.getDefaultState().withPropertyValue(type, SandType.fromMeta(meta));
	}

	@Override
	public int toMeta(final MutableBlockState state) {
		return state.getPropertyValue(type).getMeta();
	}

	/**
	 * creates the StateContainer for this block
	 */
	@Override
	public StateContainer buildStateContainer() {
		return new StateContainer(this, type);
	}
}
