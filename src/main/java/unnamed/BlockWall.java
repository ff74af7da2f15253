/*
 * A narrow column block built from another block, copying that block's material, hardness and
 * sound. Its four horizontal connection flags are never stored: updateConnections recomputes them
 * from the neighbours on each shape query, and getConnectionIndex packs them into a 4-bit index.
 * That index selects a box in BOXES for the outline or in BOXES_TALL for collision. Only VARIANT
 * goes into metadata and item damage, and every side face reports MIDDLE_POLE_THICK, a shape
 * canConnectTo accepts.
 */
package unnamed;

import java.util.List;

public final class BlockWall extends BaseBlock {
    public static final BooleanStateProperty UP = BooleanStateProperty.create("up");
    public static final BooleanStateProperty NORTH = BooleanStateProperty.create("north");
    public static final BooleanStateProperty EAST = BooleanStateProperty.create("east");
    public static final BooleanStateProperty SOUTH = BooleanStateProperty.create("south");
    public static final BooleanStateProperty WEST = BooleanStateProperty.create("west");
    public static final GenericEnumProperty<WallVariant> VARIANT = GenericEnumProperty.createFromArray("variant", WallVariant.class, WallVariant.VALUES);
    /**
     * Indexed by getConnectionIndex. Entry 0 is the centre column spanning 4/16 to 12/16 in x and
     * z, and each set bit stretches one side to the block edge: bit 1 to z = 1, bit 2 to x = 0,
     * bit 4 to z = 0 and bit 8 to x = 1. Entries 5 and 10 are instead narrower runs, 5/16 to 11/16
     * wide and 14/16 high, spanning the full z or the full x length.
     */
    protected static final AxisAlignedBB2[] BOXES = new AxisAlignedBB2[]{new AxisAlignedBB2(4.0/16, 0.0, 4.0/16, 12.0/16, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 4.0/16, 12.0/16, 1.0, 1).toImmutable(), new AxisAlignedBB2(0, 0.0, 4.0/16, 12.0/16, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(0, 0.0, 4.0/16, 12.0/16, 1.0, 1).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 0, 12.0/16, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(5.0/16, 0.0, 0, 11.0/16, 14.0/16, 1).toImmutable(), new AxisAlignedBB2(0, 0.0, 0, 12.0/16, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(0, 0.0, 0, 12.0/16, 1.0, 1).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 4.0/16, 1, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 4.0/16, 1, 1.0, 1).toImmutable(), new AxisAlignedBB2(0, 0.0, 5.0/16, 1, 14.0/16, 11.0/16).toImmutable(), new AxisAlignedBB2(0, 0.0, 4.0/16, 1, 1.0, 1).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 0, 1, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(4.0/16, 0.0, 0, 1, 1.0, 1).toImmutable(), new AxisAlignedBB2(0, 0.0, 0, 1, 1.0, 12.0/16).toImmutable(), new AxisAlignedBB2(0, 0.0, 0, 1, 1.0, 1).toImmutable()};
    /**
     * Built entry by entry from BOXES, each raised to 1.5 high, so both arrays share one index.
     */
    protected static final AxisAlignedBB2[] BOXES_TALL = new AxisAlignedBB2[]{BOXES[0].expand(0.0, 1.5 - BOXES[0].maxY, 0.0).toImmutable(), BOXES[1].expand(0.0, 1.5 - BOXES[1].maxY, 0.0).toImmutable(), BOXES[2].expand(0.0, 1.5 - BOXES[2].maxY, 0.0).toImmutable(), BOXES[3].expand(0.0, 1.5 - BOXES[3].maxY, 0.0).toImmutable(), BOXES[4].expand(0.0, 1.5 - BOXES[4].maxY, 0.0).toImmutable(), BOXES[5].expand(0.0, 1.5 - BOXES[5].maxY, 0.0).toImmutable(), BOXES[6].expand(0.0, 1.5 - BOXES[6].maxY, 0.0).toImmutable(), BOXES[7].expand(0.0, 1.5 - BOXES[7].maxY, 0.0).toImmutable(), BOXES[8].expand(0.0, 1.5 - BOXES[8].maxY, 0.0).toImmutable(), BOXES[9].expand(0.0, 1.5 - BOXES[9].maxY, 0.0).toImmutable(), BOXES[10].expand(0.0, 1.5 - BOXES[10].maxY, 0.0).toImmutable(), BOXES[11].expand(0.0, 1.5 - BOXES[11].maxY, 0.0).toImmutable(), BOXES[12].expand(0.0, 1.5 - BOXES[12].maxY, 0.0).toImmutable(), BOXES[13].expand(0.0, 1.5 - BOXES[13].maxY, 0.0).toImmutable(), BOXES[14].expand(0.0, 1.5 - BOXES[14].maxY, 0.0).toImmutable(), BOXES[15].expand(0.0, 1.5 - BOXES[15].maxY, 0.0).toImmutable()};

    public BlockWall(Block2 block) {
        // The source block is read only here; the wall copies the material, hardness and sound
        // once and keeps no reference to it.
        super(block.getMaterial());
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(UP, false).withPropertyValue(NORTH, false).withPropertyValue(EAST, false).withPropertyValue(SOUTH, false).withPropertyValue(WEST, false).withPropertyValue(VARIANT, WallVariant.NORMAL));
        this.setHardness(block.getHardness());
        this.setSoundType(block.getSoundType());
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Connections are recomputed from the world on each call, because the stored state never
        // carries them.
        MutableBlockState actual = this.updateConnections(state, world, x, y, z);
        return BOXES[getConnectionIndex(actual)];
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 mask, List<AxisAlignedBB2> list, Entity2 entity, boolean flag) {
        // When flag is true the caller's state is used as given; otherwise connections are
        // recomputed first. Either way the 1.5-high box is added, not the outline box.
        if (!flag) state = this.updateConnections(state, world, x, y, z);
        addCollisionBoxToList(x, y, z, mask, list, BOXES_TALL[getConnectionIndex(state)]);
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        MutableBlockState actual = this.updateConnections(state, world, x, y, z);
        return BOXES_TALL[getConnectionIndex(actual)];
    }

    private static int getConnectionIndex(MutableBlockState state) {
        // Each connected horizontal side sets bit 1 << its horizontal index; UP plays no part.
        // With no connections the index is 0, the centre column, and with all four it is 15, the
        // full 0 to 1 square.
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
        // The name always uses the NORMAL variant, whatever the state's VARIANT.
        return Translations.translate(this.getTranslationKey() + '.' + WallVariant.NORMAL.getName() + ".name");
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean canBeReplaced(WorldView world, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean propagatesSkylight(MutableBlockState state) {
        return false;
    }

    private boolean canConnectTo(WorldView world, int x, int y, int z, Direction side) {
        // Precedence groups the test as THICK or (POLE and fence gate). A neighbour connects when
        // it shows MIDDLE_POLE_THICK, when it is a FenceGateBlock showing MIDDLE_POLE, or when it
        // shows SOLID and is not listed by isWallConnectable.
        MutableBlockState state = world.getBlockStateRaw(x, y, z);
        Block2 block = state.getOwnerBlock();
        FaceShapeType shape = state.getBlockFaceShapeRaw(world, x, y, z, side);
        int flag = shape == FaceShapeType.MIDDLE_POLE_THICK || shape == FaceShapeType.MIDDLE_POLE && block instanceof FenceGateBlock ? 1 : 0;
        return !isWallConnectable(block) && shape == FaceShapeType.SOLID || flag != 0;
    }

    private boolean canConnectTo(WorldView world, BlockPos2 pos, Direction side) {
        return this.canConnectTo(world, pos.x, pos.y, pos.z, side);
    }

    /**
     * Blocks for which this returns true never connect through a SOLID face; it covers everything
     * isSupportBlock accepts plus four more blocks.
     */
    protected static boolean isWallConnectable(Block2 block) {
        return isSupportBlock(block) || block == Blocks.BARRIER || block == Blocks.MELON_BLOCK || block == Blocks.PUMPKIN || block == Blocks.LIT_PUMPKIN;
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list) {
        // Adds one stack per variant, with damage equal to that variant's meta, so each variant
        // appears separately in the tab.
        for (WallVariant variant : WallVariant.values()) {
            list.add(new ItemStack2(this, 1, variant.getMeta()));
        }
    }

    @Override
    public int damageDropped(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // Every face except the bottom is always drawn; only the bottom defers to the superclass
        // check.
        return side != Direction.DOWN || super.shouldSideBeRendered(state, world, x, y, z, side);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Only VARIANT is restored from meta; connection flags come from updateConnections.
        return this.getDefaultState().withPropertyValue(VARIANT, WallVariant.byMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public MutableBlockState updateConnections(MutableBlockState state, WorldView world, int x, int y, int z) {
        // The local names refer to the neighbour's face pointing back at this block, not to the
        // flag they set: the neighbour at z - 1 sets NORTH, x + 1 sets EAST, z + 1 sets SOUTH and
        // x - 1 sets WEST.
        boolean connectsSouth = this.canConnectTo(world, x, y, z - 1, Direction.SOUTH);
        boolean connectsWest = this.canConnectTo(world, x + 1, y, z, Direction.WEST);
        boolean connectsNorth = this.canConnectTo(world, x, y, z + 1, Direction.NORTH);
        boolean connectsEast = this.canConnectTo(world, x - 1, y, z, Direction.EAST);
        // a straight run with nothing above it has no post
        int flag = connectsSouth && !connectsWest && connectsNorth && !connectsEast || !connectsSouth && connectsWest && !connectsNorth && connectsEast ? 1 : 0;
        // UP is false only for a straight run with air above it. For example, neighbours at z - 1
        // and z + 1 only, with air above, give UP false; a corner, or any block above, gives UP
        // true.
        return state.withPropertyValue(UP, flag == 0 || !world.isAirBlock(x, y + 1, z)).withPropertyValue(NORTH, connectsSouth).withPropertyValue(EAST, connectsWest).withPropertyValue(SOUTH, connectsNorth).withPropertyValue(WEST, connectsEast);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, UP, NORTH, EAST, WEST, SOUTH, VARIANT);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        // Side faces report MIDDLE_POLE_THICK, which canConnectTo accepts, so two of these blocks
        // next to each other connect; top and bottom report CENTER_BIG.
        return side == Direction.UP || side == Direction.DOWN ? FaceShapeType.CENTER_BIG : FaceShapeType.MIDDLE_POLE_THICK;
    }
}
