/*
 * Container block with a bowl-shaped collision outline, a FACING that may point any way but up,
 * and an ENABLED flag. Placement picks the facing from the clicked face, a named item stack names
 * the HopperBlockEntity it creates, and facing and enabled pack into four metadata bits that
 * getMetaFromState and getStateFromMeta convert back and forth. The value from getFireSpreadSpeed
 * is read from the tile entity through Container.calcRedstone.
 */
package unnamed;

import java.util.List;

public final class BlockHopper extends BlockContainer {

    /**
     * The filter rejects UP, so FACING can hold any direction except UP, which is why placement
     * remaps UP.
     */
    public static final DirectionProperty FACING = DirectionProperty.createFiltered("facing", new FacingNotUpPredicate());
    public static final BooleanStateProperty ENABLED = BooleanStateProperty.create("enabled");
    /**
     * Boxes are in block-local units from 0 to 1: a floor slab 0.625 high and four walls 0.125
     * thick along the sides, which addCollisionBoxes places at the block's position.
     */
    protected static final AxisAlignedBB2 BOWL_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.625D, 1.0D).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_WALL_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.125D).toImmutable();
    protected static final AxisAlignedBB2 NORTH_WALL_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.875D, 1.0D, 1.0D, 1.0D).toImmutable();
    protected static final AxisAlignedBB2 EAST_WALL_BOX = new AxisAlignedBB2(0.875D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();
    protected static final AxisAlignedBB2 WEST_WALL_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.125D, 1.0D, 1.0D).toImmutable();

    public BlockHopper() {
        super(BlockMaterial.IRON, MapColorEntry.GRASS);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(FACING, Direction.DOWN).withPropertyValue(ENABLED, Boolean.TRUE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    /**
     * Get the hit box based on the state of this block
     */
    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z) {
        // The hit box is the full block even though collision uses the separate bowl boxes.
        return FULL_CUBE_BOUNDS;
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 mask, List<AxisAlignedBB2> list, Entity2 entity, boolean flag) {
        // Each of the five boxes is passed with the same mask and list, giving the floor plus four
        // walls and leaving the inside above the floor open.
        addCollisionBoxToList(x, y, z, mask, list, BOWL_BOX);
        addCollisionBoxToList(x, y, z, mask, list, WEST_WALL_BOX);
        addCollisionBoxToList(x, y, z, mask, list, EAST_WALL_BOX);
        addCollisionBoxToList(x, y, z, mask, list, SOUTH_WALL_BOX);
        addCollisionBoxToList(x, y, z, mask, list, NORTH_WALL_BOX);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Faces opposite the clicked face; a click on a face pointing DOWN gives UP after
        // getOpposite, which FACING cannot hold, so it becomes DOWN.
        Direction p1 = facing.getOpposite();

        if (p1 == Direction.UP) {
            p1 = Direction.DOWN;
        }

        return this.getDefaultState().withPropertyValue(FACING, p1).withPropertyValue(ENABLED, Boolean.TRUE);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new HopperBlockEntity();
    }

    /**
     * Called after a block is set in the world, to allow post-place logic
     */
    @Override
    public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        super.onBlockPlacedBy(world, pos, state, placer, stack);

        // Only a stack with a custom display name changes the tile entity, and only when the tile
        // entity at pos is a HopperBlockEntity.
        if (stack.hasDisplayName()) {
            TileEntity2 tileentity = world.getTileEntity(pos);

            if (tileentity instanceof HopperBlockEntity) {
                ((HopperBlockEntity) tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }

    /**
     * Checks if an IBlockState represents a block that is opaque and a full cube.
     */
    @Override
    public boolean isNormalCube(MutableBlockState state) {
        return true;
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Reports the click as handled for every player and hand, with no other effect here.
        return true;
    }

    /**
     * Get the render type for this type of block
     */
    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    @Override
    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isSideRendered(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z, Direction p) {
        return true;
    }

    public static Direction getFacingFromMeta(int i) {
        // The low three bits (mask 7) hold the direction index.
        return Direction.byIndex(i & 7);
    }

    public static boolean isEnabledFromMeta(int i) {
        // Bit value 8 set means disabled, so meta 10 gives false and meta 2 gives true.
        return (i & 8) != 8;
    }

    @Override
    public boolean isFireSource(MutableBlockState state) {
        return true;
    }

    @Override
    public int getFireSpreadSpeed(MutableBlockState state, World2 world, int x, int y, int z) {
        // Returns whatever Container.calcRedstone computes for the tile entity at this position.
        return Container.calcRedstone(world.getTileEntity(x, y, z));
    }

    /**
     * Get the rendering layer for this block
     */
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(FACING, getFacingFromMeta(meta)).withPropertyValue(ENABLED, Boolean.valueOf(isEnabledFromMeta(meta)));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Meta is the direction index plus 8 when disabled: index 2 with ENABLED false gives 2 | 8
        // = 10, and getStateFromMeta(10) reads 10 & 7 = 2 and 10 & 8 = 8, so the state comes back
        // disabled with index 2.
        int i = 0 | ((Direction) state.getPropertyValue(FACING)).getIndex();

        if (!(Boolean) state.getPropertyValue(ENABLED)) {
            i |= 8;
        }

        return i;
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate((Direction) state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror((Direction) state.getPropertyValue(FACING)));
    }

    @Override
    protected StateContainer createStateDefinition() {
        return new StateContainer(this, new StateProperty[]{FACING, ENABLED});
    }

    @Override
    public FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction p) {
        // Only the top face reports a BOWL shape; every other side is UNDEFINED.
        return p == Direction.UP ? FaceShapeType.BOWL : FaceShapeType.UNDEFINED;
    }
}
