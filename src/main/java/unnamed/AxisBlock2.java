/*
 * Defines a block whose only state is an axis, chosen from the clicked face when the block is
 * placed. The axis is stored in metadata bits 4 and 8, and quarter turns swap it between X and Z.
 */
package unnamed;

public class AxisBlock2 extends BaseBlock {
    /**
     * The axis property is the only property registered in createBlockState, so metadata encodes
     * nothing else.
     */
    public static final GenericEnumProperty<Axis> AXIS = GenericEnumProperty.createFromArray("axis", Axis.class, Axis.VALUES);

    public AxisBlock2(BlockMaterial material) {
        super(material, material.getMapColorEntry());
    }

    public AxisBlock2(BlockMaterial material, MapColorEntry mapColor) {
        super(material, mapColor);
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Only quarter turns change the axis. Every other rotation returns the state unchanged.
        switch (rot) {
            case COUNTERCLOCKWISE_90:
            case CLOCKWISE_90:

                // A quarter turn swaps X and Z, while Y stays Y because a vertical axis is
                // unaffected by turning about the vertical.
                switch (state.getPropertyValue(AXIS)) {
                    case X:

                        return state.withPropertyValue(AXIS, Axis.Z);

                    case Z:

                        return state.withPropertyValue(AXIS, Axis.X);

                    default:

                        return state;

                }
            default:

                return state;
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        Axis axis = Axis.Y;
        // Only bits 4 and 8 are read. 4 gives X, 8 gives Z, and 0 or 12 fall back to Y. For
        // example, meta 13 gives 13 & 12 = 12, which decodes as Y.
        int i = meta & 12;

        if (i == 4) {
            axis = Axis.X;
        } else if (i == 8) {
            axis = Axis.Z;
        }

        return this.getDefaultState().withPropertyValue(AXIS, axis);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // This is the inverse of getStateFromMeta: Y encodes as 0, X as 4 and Z as 8. Each of
        // those values decodes back to the same axis.
        int i = 0;
        Axis axis = state.getPropertyValue(AXIS);

        if (axis == Axis.X) {
            i |= 4;
        } else if (axis == Axis.Z) {
            i |= 8;
        }

        return i;
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, AXIS);
    }

    protected ItemStack2 createItemStack(MutableBlockState state) {
        return new ItemStack2(BaseItem.getItemFromBlock(this));
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 worldIn, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Keeps everything else from the superclass placement state but overrides the axis with
        // the axis of the clicked face.
        return super.getStateForPlacement(worldIn, x, y, z, facing, hitX, hitY, hitZ, meta, placer).withPropertyValue(AXIS, facing.getAxis());
    }
}
