/*
 * A rock block with a box 14/16 wide and 14/16 tall, drawn by an animated entity renderer and
 * backed by an EnderChestTileEntity. Its only property, FACING, turns back toward the player on
 * placement, is stored as the direction index in metadata, and follows rotations and mirrors.
 * Activation reports handled, and each display tick throws three portal particles outward from
 * points around its centre.
 */
package unnamed;

import java.util.Random;

public final class EnderChestBlock extends TileEntityBlockBase {
    public static final DirectionProperty FACING;
    protected static final AxisAlignedBB2 boundingBox;

    public EnderChestBlock() {
        super(BlockMaterial.ROCK);
        setDefaultState(stateContainer.getBaseState().withPropertyValue(EnderChestBlock.FACING, Direction.NORTH));
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return EnderChestBlock.boundingBox;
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
    public boolean hasCustomRender(MutableBlockState state) {
        return true;
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction face, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // The facing chosen here is applied again in setPlacedBy.
        return this.getDefaultState().withPropertyValue(EnderChestBlock.FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void setPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Rewrites the placed state with the same opposite-of-placer facing, passing flag 2;
        // super.setPlacedBy is not called here.
        world.setBlockState(pos, state.withPropertyValue(EnderChestBlock.FACING, placer.getHorizontalFacing().getOpposite()), 2);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction face, float hitX, float hitY, float hitZ) {
        return true;
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new EnderChestTileEntity();
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        for (int n = 0; n < 3; ++n) {
            // sx and sz are each -1 or 1 and pick one of four points a quarter block from centre:
            // sx = 1, sz = -1 gives (x + 0.75, z + 0.25).
            int sx = random.nextInt(2) * 2 - 1;
            int sz = random.nextInt(2) * 2 - 1;
            double px = x + 0.5 + 0.25 * sx;
            double py = y + random.nextFloat();
            double pz = z + 0.5 + 0.25 * sz;
            // Horizontal speed points away from the centre with the same signs and is at most 1;
            // vertical speed stays within ±0.0625.
            double vx = random.nextFloat() * sx;
            double vy = (random.nextFloat() - 0.5) * 0.125;
            double vz = random.nextFloat() * sz;
            world.spawnParticle(EnumParticleTypes.PORTAL, px, py, pz, vx, vy, vz, new int[0]);
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);
        // Indexes on the Y axis become NORTH, so meta for UP or DOWN still gives a horizontal
        // chest.
        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withPropertyValue(EnderChestBlock.FACING, facing);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(EnderChestBlock.FACING).getIndex();
    }

    @Override
    public MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(EnderChestBlock.FACING, rotation.rotate(state.getPropertyValue(EnderChestBlock.FACING)));
    }

    @Override
    public MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(EnderChestBlock.FACING)));
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, EnderChestBlock.FACING);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

    static {
        // FACING is the same property object as FenceBlockBase.FACING; the box is inset 1/16
        // horizontally and is 0.875 high.
        FACING = FenceBlockBase.FACING;
        boundingBox = new AxisAlignedBB2(0.0625, 0.0, 0.0625, 0.9375, 0.875, 0.9375).toImmutable();
    }
}
