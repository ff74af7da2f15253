package unnamed;

public final class BlockSkull extends BlockContainer {
    /**
     * This FACING allows all six directions; UP and DOWN use the floor box.
     */
    public static final Property2 FACING = DirectionalBlock.FACING;
    public static final BooleanProperty2 NODROP = BooleanProperty2.create("nodrop");
    protected static final AxisAlignedBox BOX_FLOOR = new AxisAlignedBox((double)4/16, 0.0, (double)4/16, (double)12/16, (double)8/16, (double)12/16).finish();
    protected static final AxisAlignedBox BOX_SOUTH = new AxisAlignedBox((double)4/16, (double)4/16, (double)8/16, (double)12/16, (double)12/16, 1.0).finish();
    protected static final AxisAlignedBox BOX_NORTH = new AxisAlignedBox((double)4/16, (double)4/16, 0.0, (double)12/16, (double)12/16, (double)8/16).finish();
    protected static final AxisAlignedBox BOX_WEST = new AxisAlignedBox((double)8/16, (double)4/16, (double)4/16, 1.0, (double)12/16, (double)12/16).finish();
    protected static final AxisAlignedBox BOX_EAST = new AxisAlignedBox(0.0, (double)4/16, (double)4/16, (double)8/16, (double)12/16, (double)12/16).finish();

    public BlockSkull() {
        super(BlockMaterial.CIRCUITS);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(NODROP, false));
    }

    @Override
    public String getLocalizedName() {
        // Always the skeleton key, whatever skull type the tile entity holds.
        return Translations.translate("tile.skull.skeleton.name");
    }

    @Override
    public boolean propagatesSkylight(BlockState2 state) {
        return false;
    }

    @Override
    public boolean isFullCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean hasTileEntity(BlockState2 state) {
        return true;
    }

    @Override
    public AxisAlignedBox getShape(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // Facing NORTH uses BOX_SOUTH and SOUTH uses BOX_NORTH; UP and DOWN take the default floor
        // box.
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
    public BlockState2 getStateForPlacement(World3 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, Entity3 entity) {
        // Facing comes from the placing entity, so placement never gives a vertical facing; entity
        // must not be null.
        return this.getDefaultState().withPropertyValue(FACING, entity.getHorizontalFacing()).withPropertyValue(NODROP, false);
    }

    @Override
    public TileEntity2 createTileEntity(World3 world, int meta) {
        return new SkullTileEntity();
    }

    @Override
    public ItemStack2 getPickBlock(World3 world, int x, int y, int z, BlockState2 state) {
        // Stays 0 when no SkullTileEntity is present.
        int meta = 0;
        TileEntity2 tile = world.getTileEntityRaw(x, y, z);
        if (tile instanceof SkullTileEntity) {
            meta = ((SkullTileEntity)tile).getSkullType();
        }
        return new ItemStack2(Items.SKULL, 1, meta);
    }

    @Override
    public void onBlockHarvested(World3 world, BlockPos2 pos, BlockState2 state, Player player) {
        if (player.capabilities.isCreativeMode) {
            // In creative mode NODROP is stored in the world before the superclass runs, so it
            // receives the flagged state.
            state = state.withPropertyValue(NODROP, true);
            world.setBlockState(pos, state, 4);
        }
        super.onBlockHarvested(world, pos, state, player);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The low three bits hold the facing index and bit 8 holds NODROP; meta 10 decodes as
        // facing index 2 with NODROP set.
        return this.getDefaultState().withPropertyValue(FACING, Direction.byIndex(meta & 7)).withPropertyValue(NODROP, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int meta = 0;
        meta |= state.getPropertyValue(FACING).getIndex();
        if (state.getPropertyValue(NODROP).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public BlockState2 withRotation(BlockState2 state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public BlockState2 withMirror(BlockState2 state, Mirror mirror) {
        return state.with(mirror.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, FACING, NODROP);
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(BlockAccess2 world, BlockState2 state, int x, int y, int z, Direction side) {
        return BlockFaceShape2.UNDEFINED;
    }
}
