/*
 * Defines a wheat crop with four growth stages held in AGE. The selection box grows with age,
 * seeds are wheat seeds, and bonemeal adds a third of the parent's increase.
 */
package unnamed;

public final class WheatBlock extends CropBlock3 {

	public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_3);

	/**
	 * Indexed by age: each stage adds 0.125 height, from 0.125 at age 0 up to 0.5 at age 3.
	 */
	private static final AxisAlignedBB2[] SHAPES_BY_AGE = new AxisAlignedBB2[] {
			new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.125, 1.0).toImmutable(),
			new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.25, 1.0).toImmutable(),
			new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.375, 1.0).toImmutable(),
			new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.5, 1.0).toImmutable()};

	@Override
	protected RangedIntProperty getAgeProperty() {
		return AGE;
	}

	@Override
	public int getMaxAge() {
		return 3;
	}

	@Override
	protected BaseItem getSeedItem() {
		return Items.WHEAT_SEEDS;
	}

	@Override
	protected int getBonemealAgeIncrease(World2 world) {
		// Integer division, so a parent increase of 5 becomes 1 and anything below 3 becomes 0.
		return super.getBonemealAgeIncrease(world) / 3;
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// AGE is limited to 0 to 3, which keeps the index inside the four-entry array.
		return SHAPES_BY_AGE[state.getPropertyValue(this.getAgeProperty())];
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, AGE);
	}
}
