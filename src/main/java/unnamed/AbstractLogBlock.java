/*
 * Wooden log block with an axis property. On placement the axis follows the clicked face; quarter
 * turns swap X and Z.
 */
package unnamed;

public abstract class AbstractLogBlock extends AxisBlock2 {

	/**
	 * Named "axis" and limited to LogAxis.VALUES; placement and rotation change only this
	 * property.
	 */
	public static final GenericEnumProperty<LogAxis> AXIS2 = GenericEnumProperty.createFromArray("axis", LogAxis.class, LogAxis.VALUES);

	public AbstractLogBlock() {
		super(BlockMaterial.WOOD);
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
		// Hardness 2.0, with wood material, sounds and the building-blocks creative tab.
		setHardness(2.0F);
		setSoundType(BlockSoundType.WOOD);
	}

	@Override
	public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
		// The axis follows the clicked face and replaces any axis carried in meta.
		return this.getStateFromMeta(meta).withPropertyValue(AXIS2, LogAxis.fromAxis(facing.getAxis()));
	}

	@Override
	public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
		// Quarter turns swap X and Z. Y and NONE stay unchanged, and other rotations change
		// nothing.
		switch (rotation) {
		case COUNTERCLOCKWISE_90:
		case CLOCKWISE_90:

			switch ((LogAxis) state.getPropertyValue(AXIS2)) {
			case X:
				return state.withPropertyValue(AXIS2, LogAxis.Z);
			case Z:
				return state.withPropertyValue(AXIS2, LogAxis.X);
			default:
				return state;
			}
		default:
			return state;
		}
	}
}
