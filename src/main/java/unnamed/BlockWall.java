package unnamed;

import java.util.List;

public final class BlockWall extends Block2 {
    public static final BooleanProperty2 UP = BooleanProperty2.create("up");
    public static final BooleanProperty2 NORTH = BooleanProperty2.create("north");
    public static final BooleanProperty2 EAST = BooleanProperty2.create("east");
    public static final BooleanProperty2 SOUTH = BooleanProperty2.create("south");
    public static final BooleanProperty2 WEST = BooleanProperty2.create("west");
    public static final EnumProperty2<WallVariant> VARIANT = EnumProperty2.createFromArray("variant", WallVariant.class, WallVariant.VALUES);
    /**
     * The entry index is the connection mask. Bit 1 reaches the south edge, 2 the west, 4 the
     * north, 8 the east; 15 fills the cell. Entries 5 and 10 are straight runs, narrower (5/16 to
     * 11/16) and only 14/16 high.
     */
    protected static final AxisAlignedBox[] BOXES = new AxisAlignedBox[]{new AxisAlignedBox(4.0/16, 0.0, 4.0/16, 12.0/16, 1.0, 12.0/16).finish(), new AxisAlignedBox(4.0/16, 0.0, 4.0/16, 12.0/16, 1.0, 1).finish(), new AxisAlignedBox(0, 0.0, 4.0/16, 12.0/16, 1.0, 12.0/16).finish(), new AxisAlignedBox(0, 0.0, 4.0/16, 12.0/16, 1.0, 1).finish(), new AxisAlignedBox(4.0/16, 0.0, 0, 12.0/16, 1.0, 12.0/16).finish(), new AxisAlignedBox(5.0/16, 0.0, 0, 11.0/16, 14.0/16, 1).finish(), new AxisAlignedBox(0, 0.0, 0, 12.0/16, 1.0, 12.0/16).finish(), new AxisAlignedBox(0, 0.0, 0, 12.0/16, 1.0, 1).finish(), new AxisAlignedBox(4.0/16, 0.0, 4.0/16, 1, 1.0, 12.0/16).finish(), new AxisAlignedBox(4.0/16, 0.0, 4.0/16, 1, 1.0, 1).finish(), new AxisAlignedBox(0, 0.0, 5.0/16, 1, 14.0/16, 11.0/16).finish(), new AxisAlignedBox(0, 0.0, 4.0/16, 1, 1.0, 1).finish(), new AxisAlignedBox(4.0/16, 0.0, 0, 1, 1.0, 12.0/16).finish(), new AxisAlignedBox(4.0/16, 0.0, 0, 1, 1.0, 1).finish(), new AxisAlignedBox(0, 0.0, 0, 1, 1.0, 12.0/16).finish(), new AxisAlignedBox(0, 0.0, 0, 1, 1.0, 1).finish()};
    /**
     * Built entry by entry from BOXES, so both arrays share one index.
     */
    protected static final AxisAlignedBox[] BOXES_TALL = new AxisAlignedBox[]{BOXES[0].expand((double)3.0/2).finish(), BOXES[1].expand((double)3.0/2).finish(), BOXES[2].expand((double)3.0/2).finish(), BOXES[3].expand((double)3.0/2).finish(), BOXES[4].expand((double)3.0/2).finish(), BOXES[5].expand((double)3.0/2).finish(), BOXES[6].expand((double)3.0/2).finish(), BOXES[7].expand((double)3.0/2).finish(), BOXES[8].expand((double)3.0/2).finish(), BOXES[9].expand((double)3.0/2).finish(), BOXES[10].expand((double)3.0/2).finish(), BOXES[11].expand((double)3.0/2).finish(), BOXES[12].expand((double)3.0/2).finish(), BOXES[13].expand((double)3.0/2).finish(), BOXES[14].expand((double)3.0/2).finish(), BOXES[15].expand((double)3.0/2).finish()};

    public BlockWall(Block3 block) {
        super(block.getMaterial());
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(UP, false).withPropertyValue(NORTH, false).withPropertyValue(EAST, false).withPropertyValue(SOUTH, false).withPropertyValue(WEST, false).withPropertyValue(VARIANT, WallVariant.NORMAL));
        this.setHardness(block.getHardness());
        this.setSoundType(block.getSoundType());
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBox getShape(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // Meta holds only the variant, so connections are always rebuilt from the neighbors before
        // the table lookup.
        BlockState2 actual = this.updateConnections(state, world, x, y, z);
        return BOXES[getConnectionIndex(actual)];
    }

    @Override
    public void addCollisionBoxes(BlockState2 state, World3 world, int x, int y, int z, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity2 entity, boolean flag) {
        // When flag is set, the given state is trusted and no neighbor lookup is made.
        if (!flag) state = this.updateConnections(state, world, x, y, z);
        addCollisionBox(x, y, z, mask, list, BOXES_TALL[getConnectionIndex(state)]);
    }

    @Override
    public AxisAlignedBox getCollisionShape(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        BlockState2 actual = this.updateConnections(state, world, x, y, z);
        return BOXES_TALL[getConnectionIndex(actual)];
    }

    private static int getConnectionIndex(BlockState2 state) {
        int index = 0;
        if (state.getPropertyValue(NORTH)) {
            index |= 1 << Direction.NORTH.getHorizontalIndex();
        }
        if (state.getPropertyValue(EAST)) {
            index |= 1 << Direction.EAST.getHorizontalIndex();
        }
        if (state.getPropertyValue(SOUTH)) {
            index |= 1 << Direction.SOUTH.getHorizontalIndex();
        }
        if (state.getPropertyValue(WEST)) {
            index |= 1 << Direction.WEST.getHorizontalIndex();
        }
        return index;
    }

    @Override
    public String getLocalizedName() {
        // The name always uses NORMAL's key, whatever the variant.
        return Translations.translate(this.getTranslationKey() + '.' + WallVariant.NORMAL.getName() + ".name");
    }

    @Override
    public boolean isFullCube(BlockState2 state) {
        return false;
    }

    @Override
    public boolean canBeReplaced(BlockAccess2 world, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean propagatesSkylight(BlockState2 state) {
        return false;
    }

    private boolean canConnectTo(BlockAccess2 world, int x, int y, int z, Direction side) {
        BlockState2 state = world.getBlockStateRaw(x, y, z);
        Block3 block = state.getOwnerBlock();
        BlockFaceShape2 shape = state.getBlockFaceShape(world, x, y, z, side);
        // && binds tighter than ||, so a thin MIDDLE_POLE counts only on a fence gate, while
        // MIDDLE_POLE_THICK counts on any block.
        int flag = shape == BlockFaceShape2.MIDDLE_POLE_THICK || shape == BlockFaceShape2.MIDDLE_POLE && block instanceof FenceGateBlock ? 1 : 0;
        // A SOLID face connects unless its block is in the isWallConnectable list.
        return !isWallConnectable(block) && shape == BlockFaceShape2.SOLID || flag != 0;
    }

    private boolean canConnectTo(BlockAccess2 world, BlockPos2 pos, Direction side) {
        return this.canConnectTo(world, pos.x, pos.y, pos.z, side);
    }

    protected static boolean isWallConnectable(Block3 block) {
        return Block2.isSolidBlock(block) || block == Blocks.BARRIER || block == Blocks.MELON_BLOCK || block == Blocks.PUMPKIN || block == Blocks.LIT_PUMPKIN;
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, ItemList<ItemStack2> list) {
        for (WallVariant variant : WallVariant.values()) {
            // One stack per variant, its damage being the variant's meta, which damageDropped and
            // getStateFromMeta read back.
            list.add(new ItemStack2(this, 1, variant.getMeta()));
        }
    }

    @Override
    public int damageDropped(BlockState2 state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public boolean shouldSideBeRendered(BlockState2 state, BlockAccess2 world, int x, int y, int z, Direction side) {
        // Side and top faces always render; only the bottom face defers to the superclass.
        return side != Direction.DOWN || super.shouldSideBeRendered(state, world, x, y, z, side);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(VARIANT, WallVariant.byMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public BlockState2 updateConnections(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // Each name gives the neighbor face tested, not the flag it sets: the neighbor at z - 1 is
        // tested on its SOUTH face and sets NORTH.
        boolean connectsSouth = this.canConnectTo(world, x, y, z - 1, Direction.SOUTH);
        boolean connectsWest = this.canConnectTo(world, x + 1, y, z, Direction.WEST);
        boolean connectsNorth = this.canConnectTo(world, x, y, z + 1, Direction.NORTH);
        boolean connectsEast = this.canConnectTo(world, x - 1, y, z, Direction.EAST);
        // a straight run with nothing above it has no post
        int flag = connectsSouth && !connectsWest && connectsNorth && !connectsEast || !connectsSouth && connectsWest && !connectsNorth && connectsEast ? 1 : 0;
        // UP is false only for a straight run with air directly above.
        return state.withPropertyValue(UP, flag == 0 || !world.isAirBlock(x, y + 1, z)).withPropertyValue(NORTH, connectsSouth).withPropertyValue(EAST, connectsWest).withPropertyValue(SOUTH, connectsNorth).withPropertyValue(WEST, connectsEast);
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, UP, NORTH, EAST, WEST, SOUTH, VARIANT);
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(BlockAccess2 world, BlockState2 state, int x, int y, int z, Direction side) {
        // Sides report MIDDLE_POLE_THICK, which canConnectTo accepts, so walls join each other.
        return side == Direction.UP || side == Direction.DOWN ? BlockFaceShape2.CENTER_BIG : BlockFaceShape2.MIDDLE_POLE_THICK;
    }
}
