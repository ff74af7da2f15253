/*
 * A block with a tile entity whose state holds a FACING direction and a NODROP flag, packed into
 * meta bits 0 to 2 and bit 3. FACING selects one of five half-size boxes, placement takes FACING
 * from the placer's horizontal facing, and pick-block reads the skull type from the tile entity.
 * Harvesting in creative mode writes NODROP into the world before the superclass harvest runs.
 */
package unnamed;

public final class BlockSkull extends BlockContainer {
    public static final DirectionProperty FACING = DirectionalBlock.FACING;
    public static final BooleanStateProperty NODROP = BooleanStateProperty.create("nodrop");
    /**
     * Each box is 8/16 wide across; the four wall boxes sit in the half of the block that the
     * switch in getShape assigns them.
     */
    protected static final AxisAlignedBB2 BOX_FLOOR = new AxisAlignedBB2((double)4/16, 0.0, (double)4/16, (double)12/16, (double)8/16, (double)12/16).toImmutable();
    protected static final AxisAlignedBB2 BOX_SOUTH = new AxisAlignedBB2((double)4/16, (double)4/16, (double)8/16, (double)12/16, (double)12/16, 1.0).toImmutable();
    protected static final AxisAlignedBB2 BOX_NORTH = new AxisAlignedBB2((double)4/16, (double)4/16, 0.0, (double)12/16, (double)12/16, (double)8/16).toImmutable();
    protected static final AxisAlignedBB2 BOX_WEST = new AxisAlignedBB2((double)8/16, (double)4/16, (double)4/16, 1.0, (double)12/16, (double)12/16).toImmutable();
    protected static final AxisAlignedBB2 BOX_EAST = new AxisAlignedBB2(0.0, (double)4/16, (double)4/16, (double)8/16, (double)12/16, (double)12/16).toImmutable();

    public BlockSkull() {
        super(BlockMaterial.CIRCUITS);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(NODROP, false));
    }

    @Override
    public String getLocalizedName() {
        return Translations.translate("tile.skull.skeleton.name");
    }

    @Override
    public boolean propagatesSkylight(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean hasTileEntity(MutableBlockState state) {
        return true;
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        // NORTH maps to BOX_SOUTH, which spans z 8/16 to 1, and SOUTH maps to BOX_NORTH, which
        // spans z 0 to 8/16. EAST falls out of the switch to BOX_EAST. UP, DOWN and any other
        // value take the default BOX_FLOOR.
        switch (state.getPropertyValue(FACING)) {
            default: {
                return BOX_FLOOR;
            }
            case NORTH: {
                return BOX_SOUTH;
            }
            case SOUTH: {
                return BOX_NORTH;
            }
            case WEST: {
                return BOX_WEST;
            }
            case EAST: 
        }
        return BOX_EAST;
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 entity) {
        // The clicked side and hit position are ignored, so placement only ever produces one of
        // the four horizontal facings.
        return this.getDefaultState().withPropertyValue(FACING, entity.getHorizontalFacing()).withPropertyValue(NODROP, false);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new SkullTileEntity();
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        // Defaults to damage 0 when the tile entity at the position is missing or of another type.
        int meta = 0;
        TileEntity2 tile = world.getTileEntityRaw(x, y, z);
        if (tile instanceof SkullTileEntity) {
            meta = ((SkullTileEntity)tile).getSkullType();
        }
        return new ItemStack2(Items.SKULL, 1, meta);
    }

    @Override
    public void onBlockHarvested(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
        // In creative mode the state with NODROP set is written to the world and is also the one
        // passed to the superclass.
        if (player.capabilities.isCreativeMode) {
            state = state.withPropertyValue(NODROP, true);
            world.setBlockState(pos, state, 4);
        }
        super.onBlockHarvested(world, pos, state, player);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Bits 0 to 2 give the facing index and bit 3 gives NODROP. For example, meta 10 (binary
        // 1010) gives facing index 2 with NODROP true.
        return this.getDefaultState().withPropertyValue(FACING, Direction.byIndex(meta & 7)).withPropertyValue(NODROP, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        int meta = 0;
        // Relies on the facing index fitting in bits 0 to 2 so it never overlaps the NODROP bit.
        // For example, index 3 with NODROP gives 3 | 8 = 11.
        meta |= state.getPropertyValue(FACING).getIndex();
        if (state.getPropertyValue(NODROP).booleanValue()) {
            meta |= 8;
        }
        return meta;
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
    public StateContainer createBlockState() {
        return new StateContainer(this, FACING, NODROP);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        return FaceShapeType.UNDEFINED;
    }
}
