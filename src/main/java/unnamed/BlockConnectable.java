/*
 * Models a thin post that links to its four horizontal neighbours. The connection flags live in
 * the block state but are never saved in metadata. updateStateAt recomputes them from neighbours,
 * and both collision methods call it before reading the flags. Each flag becomes one bit of an
 * index into a sixteen-entry box table, and collision uses either one hull box or a centre post
 * plus one arm per connected side. Rotation and mirroring permute the four flags, and the thin
 * pole face reported on each side lets adjacent blocks of this class join.
 */
package unnamed;

import java.util.List;

public class BlockConnectable extends BaseBlock {
    public static final BooleanStateProperty northConnected = BooleanStateProperty.create("north");
    public static final BooleanStateProperty eastConnected = BooleanStateProperty.create("east");
    public static final BooleanStateProperty southConnected = BooleanStateProperty.create("south");
    public static final BooleanStateProperty westConnected = BooleanStateProperty.create("west");

    // Indexed by the connection bits of the four horizontal sides
    protected static final AxisAlignedBB2[] boundingBoxes = new AxisAlignedBB2[]{new AxisAlignedBB2(0.4375, 0.0, 0.4375, 0.5625, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.4375, 0.5625, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.4375, 0.5625, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.4375, 0.5625, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.0, 0.5625, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.0, 0.5625, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.0, 0.5625, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.0, 0.5625, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.4375, 1.0, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.4375, 1.0, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.4375, 1.0, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.4375, 1.0, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.0, 1.0, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.4375, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 0.5625).toImmutable(), new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable()};

    public BlockConnectable(BlockMaterial type, boolean flag) {
        super(type);
        // Starts with no connections; the real flags are filled in from the neighbours by
        // updateStateAt.
        setDefaultState(stateContainer.getBaseState().withPropertyValue(northConnected, Boolean.valueOf(false)).withPropertyValue(eastConnected, Boolean.valueOf(false)).withPropertyValue(southConnected, Boolean.valueOf(false)).withPropertyValue(westConnected, Boolean.valueOf(false)));
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void addCollisionBoxes(MutableBlockState blockState, World2 world, int xPos, int yPos, int zPos, AxisAlignedBB2 axisAlignedBB, List<AxisAlignedBB2> collidingBoxes, Entity2 collidingEntity, boolean isActualState) {
        // A stored state carries no connection data, so when the caller has not supplied the
        // actual state the flags are refreshed from the neighbours first.
        if (!isActualState) {
            blockState = updateStateAt(blockState, world, xPos, yPos, zPos);
        }

        // The centre post is always added, and each connected side then adds the single-bit arm
        // box that runs from the post to that edge. Adding the arms separately keeps the corner
        // quadrants open: a combined entry for two perpendicular sides, such as index 3, covers
        // the whole rectangle including the empty corner.
        addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, boundingBoxes[0]);
        if (((Boolean) blockState.getPropertyValue(northConnected)).booleanValue()) {
            addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, boundingBoxes[bitForSide(Direction.NORTH)]);
        }

        if (((Boolean) blockState.getPropertyValue(southConnected)).booleanValue()) {
            addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, boundingBoxes[bitForSide(Direction.SOUTH)]);
        }

        if (((Boolean) blockState.getPropertyValue(eastConnected)).booleanValue()) {
            addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, boundingBoxes[bitForSide(Direction.EAST)]);
        }

        if (((Boolean) blockState.getPropertyValue(westConnected)).booleanValue()) {
            addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, boundingBoxes[bitForSide(Direction.WEST)]);
        }

    }

    /**
     * Maps a horizontal direction to its bit in the table index, so sides with horizontal indices
     * 0 to 3 get bits 1, 2, 4 and 8.
     */
    private static int bitForSide(Direction facing) {
        return 1 << facing.getHorizontalIndex();
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState blockState2, WorldView access2, int x, int y, int z) {
        // Returns the hull of all connected arms, so two perpendicular connections give a box that
        // also covers the corner between them; the per-arm shape exists only in addCollisionBoxes.
        blockState2 = updateStateAt(blockState2, access2, x, y, z);
        return boundingBoxes[getConnectionBits(blockState2)];
    }

    /**
     * ORs together the bit of each connected side; for example, north and south connected gives
     * bitForSide(NORTH) | bitForSide(SOUTH), and no connections gives 0, the bare centre post.
     */
    private static int getConnectionBits(MutableBlockState blockState) {
        int i = 0;
        if (((Boolean) blockState.getPropertyValue(northConnected)).booleanValue()) {
            i |= bitForSide(Direction.NORTH);
        }

        if (((Boolean) blockState.getPropertyValue(eastConnected)).booleanValue()) {
            i |= bitForSide(Direction.EAST);
        }

        if (((Boolean) blockState.getPropertyValue(southConnected)).booleanValue()) {
            i |= bitForSide(Direction.SOUTH);
        }

        if (((Boolean) blockState.getPropertyValue(westConnected)).booleanValue()) {
            i |= bitForSide(Direction.WEST);
        }

        return i;
    }

    @Override
    public MutableBlockState updateStateAt(MutableBlockState state, WorldView access2, int x, int y, int z) {
        // Each side is checked against the adjacent block, asking about the face that points back
        // toward this one: the north flag reads the block at z - 1 and its SOUTH face, and the
        // east flag reads the block at x + 1 and its WEST face.
        return state.withPropertyValue(northConnected, Boolean.valueOf(this.canConnectTo(access2, access2.getBlockStateRaw(x, y, z - 1), x, y, z - 1, Direction.SOUTH))).withPropertyValue(southConnected, Boolean.valueOf(this.canConnectTo(access2, access2.getBlockStateRaw(x, y, z + 1), x, y, z + 1, Direction.NORTH))).withPropertyValue(westConnected, Boolean.valueOf(this.canConnectTo(access2, access2.getBlockStateRaw(x - 1, y, z), x - 1, y, z, Direction.EAST))).withPropertyValue(eastConnected, Boolean.valueOf(this.canConnectTo(access2, access2.getBlockStateRaw(x + 1, y, z), x + 1, y, z, Direction.WEST)));
    }

    @Override
    public boolean isSolidRendering(MutableBlockState blockState2) {
        return false;
    }

    @Override
    public boolean canSpawnAt(MutableBlockState blockState2) {
        return false;
    }

    @Override
    public boolean isSideRendered(MutableBlockState blockState2, WorldView access2, int x, int y, int z, Direction facing) {
        // A face is hidden only when the neighbour in that direction is this same block, so
        // touching runs of it draw no inner faces; otherwise the base class decides.
        return access2.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset()).getOwnerBlock() != this && super.isSideRendered(blockState2, access2, x, y, z, facing);
    }

    public final boolean canConnectTo(WorldView access2, MutableBlockState state, int x, int y, int z, Direction facing) {
        Block2 block = state.getOwnerBlock();
        FaceShapeType blockfaceshape = state.getBlockFaceShapeRaw(access2, x, y, z, facing);
        // && binds tighter than ||, so a thin middle-pole face connects even for blocks on the
        // exclusion list, while a solid face connects only when the block is not excluded.
        return !isNonConnectable(block) && blockfaceshape == FaceShapeType.SOLID || blockfaceshape == FaceShapeType.MIDDLE_POLE_THIN;
    }

    public final boolean canConnectToPos(WorldView access2, MutableBlockState state, BlockPos2 pos, Direction facing) {
        return this.canConnectTo(access2, state, pos.x, pos.y, pos.z, facing);
    }

    /**
     * Blocks matched here, by class for liquids and shulker boxes or by identity for the rest,
     * never connect through a solid face.
     */
    protected static boolean isNonConnectable(Block2 block) {
        return block instanceof LiquidBlock || block instanceof ShulkerBoxBlock || block == Blocks.BEACON || block == Blocks.CAULDRON || block == Blocks.GLASS || block == Blocks.GLOWSTONE || block == Blocks.ICE || block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.PISTON_HEAD || block == Blocks.SEA_LANTERN || block == Blocks.STAINED_GLASS || block == Blocks.BARRIER || block == Blocks.MELON_BLOCK;
    }


    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return 0;
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Every value is read from the original state rather than from the chain being built, so
        // earlier writes cannot affect later reads; under CLOCKWISE_90, for example, the old north
        // flag becomes east. Any other rotation returns the state unchanged.
        switch (rot) {
            case CLOCKWISE_180:
                return state.withPropertyValue(northConnected, state.getPropertyValue(southConnected)).withPropertyValue(eastConnected, state.getPropertyValue(westConnected)).withPropertyValue(southConnected, state.getPropertyValue(northConnected)).withPropertyValue(westConnected, state.getPropertyValue(eastConnected));
            case COUNTERCLOCKWISE_90:
                return state.withPropertyValue(northConnected, state.getPropertyValue(eastConnected)).withPropertyValue(eastConnected, state.getPropertyValue(southConnected)).withPropertyValue(southConnected, state.getPropertyValue(westConnected)).withPropertyValue(westConnected, state.getPropertyValue(northConnected));
            case CLOCKWISE_90:
                return state.withPropertyValue(northConnected, state.getPropertyValue(westConnected)).withPropertyValue(eastConnected, state.getPropertyValue(northConnected)).withPropertyValue(southConnected, state.getPropertyValue(eastConnected)).withPropertyValue(westConnected, state.getPropertyValue(southConnected));
            default:
                return state;
        }
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        // LEFT_RIGHT swaps the north and south flags, and FRONT_BACK swaps east and west; any
        // other mirror is left to the base class.
        switch (mirror) {
            case LEFT_RIGHT:
                return state.withPropertyValue(northConnected, state.getPropertyValue(southConnected)).withPropertyValue(southConnected, state.getPropertyValue(northConnected));
            case FRONT_BACK:
                return state.withPropertyValue(eastConnected, state.getPropertyValue(westConnected)).withPropertyValue(westConnected, state.getPropertyValue(eastConnected));
            default:
                return super.withMirror(state, mirror);
        }
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[]{northConnected, eastConnected, westConnected, southConnected});
    }

    @Override
    public FaceShapeType getFaceShape(WorldView access2, MutableBlockState state, int x, int y, int z, Direction facing) {
        // Side faces report a thin middle pole, which canConnectTo accepts without the exclusion
        // check, so adjacent blocks of this class link up; the top and bottom faces report a small
        // centre shape instead.
        return facing != Direction.UP && facing != Direction.DOWN ? FaceShapeType.MIDDLE_POLE_THIN : FaceShapeType.CENTER_SMALL;
    }
}
