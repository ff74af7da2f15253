package unnamed;

/**
 * The cell a block occupies while a piston moves it; its tile entity carries the moving state.
 */
public class MovingPistonBlock extends BlockContainer {
    public static final DirectionProperty FACING = PistonHeadBlock.FACING;
    public static final GenericEnumProperty<PistonType> TYPE = PistonHeadBlock.TYPE;

    public MovingPistonBlock() {
        super(BlockMaterial.PISTON);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(TYPE, PistonType.DEFAULT));
        this.setHardnessAndResistance(-1.0F);
    }

    public static TileEntity2 createPistonEntity(MutableBlockState state, Direction facing, boolean extending, boolean source) {
        return new PistonMovingBlockEntity(state, facing, extending, source);
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, FACING, TYPE);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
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

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        return NULL_BOUNDS;
    }
}
