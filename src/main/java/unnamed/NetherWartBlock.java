/*
 * A randomly ticking plant with an age property from 0 to 3 that can only stay on soul sand and
 * whose bounding box grows taller with age. The age maps one to one to the block's metadata value,
 * and the state container holds AGE as its only property.
 */
package unnamed;

public final class NetherWartBlock extends BushBlock {

	/**
	 * Each age from 0 to 3 is both the index into AGE_SHAPES and the metadata value.
	 */
	public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_3);
	/**
	 * One box per AGE value from 0 to 3, 0.3125 to 0.875 high. The array length must match AGE's
	 * range.
	 */
	private static final AxisAlignedBB2[] AGE_SHAPES = new AxisAlignedBB2[] {new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)0.3125F, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)0.5F, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)0.6875F, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, (double)0.875F, 1.0D).toImmutable()};

	public NetherWartBlock() {
		super(BlockMaterial.PLANTS, MapColorEntry.RED);
		// New blocks start at age 0, which has the lowest box.
		this.setDefaultState(stateContainer.getBaseState().withPropertyValue(AGE, 0));
		this.setTickRandomly(true);
		// A null tab keeps it out of every creative tab.
		this.setCreativeTab((CreativeTabs)null);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		// The age is used directly as the array index, so age 2 gives the box 0.6875 high.
		return AGE_SHAPES[((Integer)state.getPropertyValue(AGE)).intValue()];
	}

	@Override
	protected boolean canPlantOn(MutableBlockState state) {
		// Compares the block of the given state with soul sand by identity.
		return state.getOwnerBlock() == Blocks.SOUL_SAND;
	}

	/**
	 * Whether this block can stay at the given position
	 */
	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state) {
		// Soul sand below is the only rule; light plays no part.
		return this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
	}

	@Override
	public ItemStack2 getDrops(World2 world, int x, int y, int z, MutableBlockState state) {
		// Always drops a single nether wart, whatever the age.
		return new ItemStack2(Items.NETHER_WART);
	}

	// Meta

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// The meta becomes the age unchanged, so metas 0 to 3 give ages 0 to 3.
		return this.getDefaultState().withPropertyValue(AGE, meta);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// The inverse of getStateFromMeta: the age is the meta.
		return ((Integer)state.getPropertyValue(AGE)).intValue();
	}

	@Override
	public StateContainer createBlockState() {
		// Registers AGE as the only property of this block's states.
		return new StateContainer(this, AGE);
	}
}
