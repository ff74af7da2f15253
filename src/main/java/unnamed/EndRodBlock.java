/*
 * A thin decoration rod that can face any of six directions. Its box is a rod 4/16 thick along the
 * facing's axis, and metadata is the direction index. Placement points the rod out of the clicked
 * face, unless it lands on the tip of another rod. On display ticks it sometimes emits a particle
 * along its length; it can be placed anywhere, pushes normally and renders in the cutout layer.
 */
package unnamed;

import java.util.Random;

public final class EndRodBlock extends DirectionalBlock {
    protected static final AxisAlignedBB2 yAxisBox;
    protected static final AxisAlignedBB2 zAxisBox;
    protected static final AxisAlignedBB2 xAxisBox;

    public EndRodBlock() {
        super(BlockMaterial.DECORATIONS);
        setDefaultState(stateContainer.getBaseState().withPropertyValue(FACING, Direction.UP));
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
        // Rotation and mirroring change only FACING; the box then follows from the new axis.
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
        return state.withPropertyValue(FACING, mirror.mirrorAxis(state.getPropertyValue(FACING)));
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Only the axis matters, so opposite facings share a box; X reaches the default branch.
        switch (state.getPropertyValue(FACING).getAxis()) {
            case Z: {
                return EndRodBlock.zAxisBox;
            }
            case Y: {
                return EndRodBlock.yAxisBox;
            }
            default: {
                return EndRodBlock.xAxisBox;
            }
        }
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
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return true;
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction face, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // opposite steps back from the new position into the block that was clicked.
        Direction opposite = face.getOpposite();
        MutableBlockState neighbor = world.getBlockStateRaw(x + opposite.getXOffset(), y + opposite.getYOffset(), z + opposite.getZOffset());
        // If that block is an end rod whose FACING equals the clicked face, so its tip touches the
        // new block, the new rod is turned to face it: clicking the top of an UP rod gives a DOWN
        // rod. Otherwise the rod faces along the clicked face.
        if (neighbor.getOwnerBlock() == Blocks.END_ROD && neighbor.getPropertyValue(FACING) == face) {
            return this.getDefaultState().withPropertyValue(FACING, face.getOpposite());
        }
        return this.getDefaultState().withPropertyValue(FACING, face);
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        // A particle appears on about one call in five.
        if (random.nextInt(5) == 0) {
            Direction facing = state.getPropertyValue(FACING);
            // The base point lies 0.45 to 0.55 into the block on each axis, close to the centre.
            double px = x + 0.55 - random.nextFloat() * 0.1f;
            double py = y + 0.55 - random.nextFloat() * 0.1f;
            double pz = z + 0.55 - random.nextFloat() * 0.1f;
            // Two floats in [0, 1) sum to [0, 2); scaled by 0.4 and subtracted from 0.4 they give
            // an offset in (-0.4, 0.4] that clusters near 0. It is applied along the facing so
            // particles spread along the rod, and velocities are Gaussian with a 0.005 spread.
            double offset = 0.4f - (random.nextFloat() + random.nextFloat()) * 0.4f;
            world.spawnParticle(EnumParticleTypes.END_ROD, px + facing.getXOffset() * offset, py + facing.getYOffset() * offset, pz + facing.getZOffset() * offset, random.nextGaussian() * 0.005, random.nextGaussian() * 0.005, random.nextGaussian() * 0.005, new int[0]);
        }
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Meta is the plain direction index with no other bits, and getMetaFromState returns that
        // same index.
        return this.getDefaultState().withPropertyValue(FACING, Direction.byIndex(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(FACING).getIndex();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, FACING);
    }

    @Override
    public PushMode getPushReaction(MutableBlockState state) {
        return PushMode.NORMAL;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

    static {
        yAxisBox = new AxisAlignedBB2(0.375, 0.0, 0.375, 0.625, 1.0, 0.625).toImmutable();
        zAxisBox = new AxisAlignedBB2(0.375, 0.375, 0.0, 0.625, 0.625, 1.0).toImmutable();
        xAxisBox = new AxisAlignedBB2(0.0, 0.375, 0.375, 1.0, 0.625, 0.625).toImmutable();
    }
}
