/*
 * Defines a pod block that hangs on a side of another block and grows through three ages. FACING
 * names the side of the support, which hasJungleLogAttached checks is a jungle log, and AGE
 * selects one of three bounding boxes per facing. Growth runs through canGrow, which reports
 * whether age is below 2, and grow, which adds one. Metadata packs the horizontal facing index
 * into the low bits and the age shifted left by two.
 */
package unnamed;

import java.util.Random;

public final class BlockCocoa extends FenceBlockBase implements Fertilizable {
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_2);
    /**
     * Indexed by age: each step lowers the bottom and widens the pod (age 0 spans y 0.4375 to
     * 0.75, age 2 spans 0.1875 to 0.75), while the side toward the facing stays 0.0625 from the
     * block edge, at 0.9375 for EAST.
     */
    protected static final AxisAlignedBB2[] EAST_AABBS = new AxisAlignedBB2[] {
        new AxisAlignedBB2(0.6875D, 0.4375D, 0.375D, 0.9375D, 0.75D, 0.625D).toImmutable(),
        new AxisAlignedBB2(0.5625D, 0.3125D, 0.3125D, 0.9375D, 0.75D, 0.6875D).toImmutable(),
        new AxisAlignedBB2(0.4375D, 0.1875D, 0.25D, 0.9375D, 0.75D, 0.75D).toImmutable()
    };
    protected static final AxisAlignedBB2[] WEST_AABBS = new AxisAlignedBB2[] {
        new AxisAlignedBB2(0.0625D, 0.4375D, 0.375D, 0.3125D, 0.75D, 0.625D).toImmutable(),
        new AxisAlignedBB2(0.0625D, 0.3125D, 0.3125D, 0.4375D, 0.75D, 0.6875D).toImmutable(),
        new AxisAlignedBB2(0.0625D, 0.1875D, 0.25D, 0.5625D, 0.75D, 0.75D).toImmutable()
    };
    protected static final AxisAlignedBB2[] NORTH_AABBS = new AxisAlignedBB2[] {
        new AxisAlignedBB2(0.375D, 0.4375D, 0.0625D, 0.625D, 0.75D, 0.3125D).toImmutable(),
        new AxisAlignedBB2(0.3125D, 0.3125D, 0.0625D, 0.6875D, 0.75D, 0.4375D).toImmutable(),
        new AxisAlignedBB2(0.25D, 0.1875D, 0.0625D, 0.75D, 0.75D, 0.5625D).toImmutable()
    };
    protected static final AxisAlignedBB2[] SOUTH_AABBS = new AxisAlignedBB2[] {
        new AxisAlignedBB2(0.375D, 0.4375D, 0.6875D, 0.625D, 0.75D, 0.9375D).toImmutable(),
        new AxisAlignedBB2(0.3125D, 0.3125D, 0.5625D, 0.6875D, 0.75D, 0.9375D).toImmutable(),
        new AxisAlignedBB2(0.25D, 0.1875D, 0.4375D, 0.75D, 0.75D, 0.9375D).toImmutable()
    };

    public BlockCocoa() {
        super(BlockMaterial.PLANTS);
        this.setDefaultState(blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(AGE, Integer.valueOf(0)));
        this.setTickRandomly(true);
    }

    public boolean hasJungleLogAttached(World2 world, BlockVector pos, MutableBlockState state) {
        // Steps one block in the FACING direction, so the pod's facing points at the block it
        // checks as its support.
        state = world.getBlockState(pos.step(state.getPropertyValue(FACING)));
        return state.getOwnerBlock() == Blocks.LOG && state.getPropertyValue(LogBlock.VARIANT) == WoodType.JUNGLE;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        int age = state.getPropertyValue(AGE);
        // Any facing other than SOUTH, WEST or EAST uses the north boxes; age must stay within
        // 0..2 to index these three-entry arrays.
        return switch (state.getPropertyValue(FACING)) {
            default -> NORTH_AABBS[age];
            case SOUTH -> SOUTH_AABBS[age];
            case WEST -> WEST_AABBS[age];
            case EAST -> EAST_AABBS[age];
        };
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Replaces the facing chosen by getStateForPlacement with one derived from the placer's
        // yaw, written with flag 2.
        Direction enumfacing = Direction.fromAngle(placer.rotationYaw);
        world.setBlockState(pos, state.withPropertyValue(FACING, enumfacing), 2);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // A top or bottom face falls back to NORTH, which getOpposite turns into SOUTH; a
        // horizontal face such as EAST yields WEST.
        if (!facing.getAxis().isHorizontal()) {
            facing = Direction.NORTH;
        }
        return getDefaultState().withPropertyValue(FACING, facing.getOpposite()).withPropertyValue(AGE, 0);
    }
    @Override
    public ItemStack2 getItem(World2 world, int x, int y, int z, MutableBlockState state) {
        // Picking the block yields one brown dye item, using that dye's damage value.
        return new ItemStack2(Items.DYE, 1, EnumDyeColor.BROWN.getDyeDamage());
    }

    @Override
    public boolean canGrow(World2 world, BlockPos2 pos, MutableBlockState state, boolean isClient) {
        // Ages 0 and 1 can still grow; age 2 is final.
        return state.getPropertyValue(AGE) < 2;
    }

    public boolean canGrow(World2 worldIn, Random random, BlockPos2 pos, MutableBlockState state) {
        return true;
    }

    public void grow(World2 world, Random random, BlockPos2 pos, MutableBlockState state) {
        // Adds one to age, written with flag 2; age stays within 0..2 only if canGrow was true
        // before the call.
        world.setBlockState(pos, state.withPropertyValue(AGE, state.getPropertyValue(AGE) + 1), 2);
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Age comes from bits 2 and 3 of meta: for meta 11, (11 & 15) >> 2 gives age 2.
        return getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta)).withPropertyValue(AGE, (meta & 15) >> 2);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Inverse of getStateFromMeta: horizontal index 3 with age 2 packs as 3 | (2 << 2) = 11.
        return 0 | ((Direction) state.getPropertyValue(FACING)).getHorizontalIndex() | (state.getPropertyValue(AGE) << 2);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, FACING, AGE);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
