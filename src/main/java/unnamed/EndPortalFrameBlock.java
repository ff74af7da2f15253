/*
 * A rock block with a horizontal FACING and an EYE flag. Placement turns it back toward the placer
 * with no eye, and metadata packs both values into three bits. Comparators read 15 with an eye and
 * 0 without. The collision shape adds a small box on top while the eye is set, and only the bottom
 * face is solid.
 */
package unnamed;

import java.util.List;

public final class EndPortalFrameBlock extends BaseBlock {
    /**
     * Same property object as FenceBlockBase.FACING, assigned in the static initializer.
     */
    public static final DirectionProperty FACING;
    public static final BooleanStateProperty EYE;
    protected static final AxisAlignedBB2 boundingBox;
    /**
     * Centred box 6/16 wide that reaches from the base top at 13/16 up to full block height, added
     * only while EYE is true.
     */
    protected static final AxisAlignedBB2 eyeBox;

    public EndPortalFrameBlock() {
        super(BlockMaterial.ROCK, MapColorEntry.GREEN);
        setDefaultState(stateContainer.getBaseState().withPropertyValue(EndPortalFrameBlock.FACING, Direction.NORTH).withPropertyValue(EndPortalFrameBlock.EYE, Boolean.FALSE));
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return EndPortalFrameBlock.boundingBox;
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 box, List<AxisAlignedBB2> list, Entity2 entity, boolean isActualState) {
        addCollisionBoxToList(x, y, z, box, list, EndPortalFrameBlock.boundingBox);
        // Reads EYE from the state stored in the world at this position, not from the state
        // argument.
        if (world.getBlockStateRaw(x, y, z).getPropertyValue(EndPortalFrameBlock.EYE)) {
            addCollisionBoxToList(x, y, z, box, list, EndPortalFrameBlock.eyeBox);
        }
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction face, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Faces opposite the placer's horizontal facing, so the front looks back at the placer,
        // and always starts without an eye.
        return this.getDefaultState().withPropertyValue(EndPortalFrameBlock.FACING, placer.getHorizontalFacing().getOpposite()).withPropertyValue(EndPortalFrameBlock.EYE, Boolean.FALSE);
    }

    @Override
    public boolean hasComparatorInputOverride(MutableBlockState state) {
        return true;
    }

    @Override
    public int getComparatorInputOverride(MutableBlockState state, World2 world, int x, int y, int z) {
        return state.getPropertyValue(EndPortalFrameBlock.EYE) ? 15 : 0;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Bits 0-1 hold the horizontal index and bit 2 the eye, so meta 6 gives eye true with
        // Direction.getHorizontal(2); the masks drop any higher bits.
        return this.getDefaultState().withPropertyValue(EndPortalFrameBlock.EYE, (meta & 0x4) != 0x0).withPropertyValue(EndPortalFrameBlock.FACING, Direction.getHorizontal(meta & 0x3));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        int meta = 0;
        // Inverse of getStateFromMeta: horizontal index 3 with an eye gives 3 | 4 = 7.
        meta |= state.getPropertyValue(EndPortalFrameBlock.FACING).getHorizontalIndex();
        if (state.getPropertyValue(EndPortalFrameBlock.EYE)) {
            meta |= 0x4;
        }
        return meta;
    }

    @Override
    public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(EndPortalFrameBlock.FACING, rotation.rotate(state.getPropertyValue(EndPortalFrameBlock.FACING)));
    }

    @Override
    public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(EndPortalFrameBlock.FACING)));
    }

    @Override
    public StateContainer createBlockState() {
        // FACING and EYE are the only properties in this block's states.
        return new StateContainer(this, EndPortalFrameBlock.FACING, EndPortalFrameBlock.EYE);
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return (face == Direction.DOWN) ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }

    static {
        FACING = FenceBlockBase.FACING;
        EYE = BooleanStateProperty.create("eye");
        boundingBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.8125, 1.0).toImmutable();
        eyeBox = new AxisAlignedBB2(0.3125, 0.8125, 0.3125, 0.6875, 1.0, 0.6875).toImmutable();
    }
}
