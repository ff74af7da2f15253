/*
 * Defines the piston head block, whose state is FACING, TYPE and SHORT; metadata stores only the
 * facing index in the low three bits and 8 for STICKY, so SHORT is never encoded and a state
 * rebuilt from metadata has SHORT false. It reports itself neither opaque nor a full cube.
 */
package unnamed;

/**
 * Head of an extended piston; SHORT is set while it is still sliding out.
 */
public class PistonHeadBlock extends DirectionalBlock {
    public static final GenericEnumProperty<PistonType> TYPE = GenericEnumProperty.createFromArray("type", PistonType.class, PistonType.VALUES);
    public static final BooleanStateProperty SHORT = BooleanStateProperty.create("short");

    public PistonHeadBlock() {
        super(BlockMaterial.PISTON);
        // A new head faces NORTH, is plain and not SHORT.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(TYPE, PistonType.DEFAULT).withPropertyValue(SHORT, false));
        this.setHardnessAndResistance(0.5F);
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, FACING, TYPE, SHORT);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // For example, meta 10 gives facing index 2 and STICKY.
        return this.getDefaultState().withPropertyValue(FACING, Direction.byIndex(meta & 7)).withPropertyValue(TYPE, (meta & 8) > 0 ? PistonType.STICKY : PistonType.DEFAULT);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(FACING).getIndex() | (state.getPropertyValue(TYPE) == PistonType.STICKY ? 8 : 0);
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }
}
