/*
 * Furnace block whose state holds a single horizontal facing. The constructor sets a NORTH
 * default, meta converts to and from the facing index, and rotation and mirroring turn the facing.
 * Each instance stays lit or unlit for its lifetime, and only the lit one sets a light level. Both
 * kinds create a FurnaceBlockEntity.
 */
package unnamed;

/**
 * Furnace, facing its front horizontally; the lit furnace is a second instance that gives light.
 */
public class BlockFurnace extends BlockContainer {
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    private final boolean lit;

    public BlockFurnace(boolean lit) {
        super(BlockMaterial.ROCK);
        this.lit = lit;
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH));
        if (lit) {
            this.setLightLevel(0.875F);
        }
    }

    public boolean isLit() {
        return this.lit;
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, FACING);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new FurnaceBlockEntity();
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Vertical facings are not allowed, so a meta that decodes to up or down falls back to
        // NORTH.
        Direction facing = Direction.byIndex(meta);
        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withPropertyValue(FACING, facing);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Stores the facing's index, so getStateFromMeta reads back the same facing for every
        // horizontal direction.
        return state.getPropertyValue(FACING).getIndex();
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        // Mirroring passes the Rotation2 that the mirror gives for the current facing into
        // withRotation.
        return this.withRotation(state, mirror.mirror(state.getPropertyValue(FACING)));
    }
}
