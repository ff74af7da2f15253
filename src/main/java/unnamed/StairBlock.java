/*
 * Builds a stair out of an existing block state: it copies that block's material, hardness and
 * sound, and forwards ticks, redstone power, drops, activation, appearance and placement checks to
 * it. Only FACING and HALF are stored in meta. SHAPE is recomputed by getActualState from the
 * stairs one step along and against FACING. Collision (unless wasExceptionThrown is set), ray
 * tracing and face-shape queries all read that recomputed state. collectShapeBoxes turns a state
 * into a half slab plus a quarter step, an eighth corner or both; getCollisionBoxesRecycled
 * returns these in a pooled list the caller must recycle, and getCollisionBoxes in a plain list.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class StairBlock extends BaseBlock
{
    /**
     * Reuses the facing property object of FenceBlockBase. The step box sits on the side this
     * direction names, and meta keeps its value in the low two bits as 5 minus its index.
     */
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * TOP puts the slab in the upper half and the step and corner boxes in the lower half. Meta
     * bit 4 stores it.
     */
    public static final GenericEnumProperty<BlockHalf> HALF = GenericEnumProperty.createFromArray("half", BlockHalf.class, BlockHalf.VALUES);
    /**
     * Never written to meta. The constructor and getStateForPlacement set STRAIGHT, and
     * getActualState derives the real value from the neighbours on each call.
     */
    public static final GenericEnumProperty<Shape> SHAPE = GenericEnumProperty.createFromArray("shape", Shape.class, Shape.VALUES);
    /**
     * Boxes are in block-local units 0 to 1: TOP_ boxes span y 0.5 to 1 and BOTTOM_ boxes y 0 to
     * 0.5. The SLAB boxes cover the whole footprint, the one-direction boxes the half of it on
     * that side, and the two-direction boxes the quarter in that corner.
     */
    protected static final AxisAlignedBB2 TOP_SLAB_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.0D, 1.0D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 TOP_WEST_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.0D, 0.5D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 TOP_EAST_BOX = new AxisAlignedBB2(0.5D, 0.5D, 0.0D, 1.0D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 TOP_NORTH_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.0D, 1.0D, 1.0D, 0.5D);
    protected static final AxisAlignedBB2 TOP_SOUTH_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.5D, 1.0D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 TOP_NORTH_WEST_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.0D, 0.5D, 1.0D, 0.5D);
    protected static final AxisAlignedBB2 TOP_NORTH_EAST_BOX = new AxisAlignedBB2(0.5D, 0.5D, 0.0D, 1.0D, 1.0D, 0.5D);
    protected static final AxisAlignedBB2 TOP_SOUTH_WEST_BOX = new AxisAlignedBB2(0.0D, 0.5D, 0.5D, 0.5D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 TOP_SOUTH_EAST_BOX = new AxisAlignedBB2(0.5D, 0.5D, 0.5D, 1.0D, 1.0D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_SLAB_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_WEST_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.5D, 0.5D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_EAST_BOX = new AxisAlignedBB2(0.5D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_NORTH_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 0.5D);
    protected static final AxisAlignedBB2 BOTTOM_SOUTH_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.5D, 1.0D, 0.5D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_NORTH_WEST_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.5D, 0.5D, 0.5D);
    protected static final AxisAlignedBB2 BOTTOM_NORTH_EAST_BOX = new AxisAlignedBB2(0.5D, 0.0D, 0.0D, 1.0D, 0.5D, 0.5D);
    protected static final AxisAlignedBB2 BOTTOM_SOUTH_WEST_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.5D, 0.5D, 0.5D, 1.0D);
    protected static final AxisAlignedBB2 BOTTOM_SOUTH_EAST_BOX = new AxisAlignedBB2(0.5D, 0.0D, 0.5D, 1.0D, 0.5D, 1.0D);
    /**
     * Block this stair imitates. Material, hardness and sound are read from it once in the
     * constructor, and most callbacks below are forwarded to it.
     */
    private final Block2 baseBlock;
    /**
     * Exact state passed to the constructor. Weak power, activation, appearance and the selection
     * box hand the base block this state instead of the stair's own, so it never sees this stair's
     * FACING, HALF or SHAPE.
     */
    private final MutableBlockState baseState;

    /**
     * Default state is a bottom-half straight stair facing NORTH. Hardness and sound are copied
     * from the base block at construction time.
     */
    public StairBlock(MutableBlockState state) {
        super(state.getOwnerBlock().getMaterial());
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(HALF, BlockHalf.BOTTOM).withPropertyValue(SHAPE, Shape.STRAIGHT));
        this.baseBlock = state.getOwnerBlock();
        this.baseState = state;
        this.setHardness(baseBlock.getHardness());
        this.setSoundType(baseBlock.getSoundType());
        this.setLightOpacity(255);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
        this.useNeighborLight = true;
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 world, int x, int y, int z, AxisAlignedBB2 mask, List<AxisAlignedBB2> list, Entity2 source, boolean wasExceptionThrown)
    {
        // When wasExceptionThrown is set, the stored state is used as is, so SHAPE keeps whatever
        // value it carries instead of being recomputed from the neighbours.
        if (wasExceptionThrown == false)
        {
            state = this.getActualState(state, world, x, y, z);
        }
        // recycle() comes only after the loop, because that call hands the list back to the pool.
        RecyclableArrayList boxList = getCollisionBoxesRecycled(state);
        int count = boxList.size();
        for (int i = 0; i < count; ++i) {
            addCollisionBoxToList(x, y, z, mask, list, (AxisAlignedBB2) boxList.get(i));
        }
        boxList.recycle();
    }

    /**
     * Pooled form of getCollisionBoxes. The caller owns the returned list and must call recycle()
     * when done. Straight and outer shapes fill two entries; inner shapes fill three.
     */
    private static RecyclableArrayList getCollisionBoxesRecycled(MutableBlockState state) {
        RecyclableArrayList out = RecyclableArrayList.newInstance(2);
        collectShapeBoxes(out, state);
        return out;
    }

    /**
     * Unpooled form for callers that do not recycle the list, such as collisionRayTrace.
     */
    private static List<AxisAlignedBB2> getCollisionBoxes(MutableBlockState state)
    {
        List<AxisAlignedBB2> list = new ArrayList<>(2);
        collectShapeBoxes(list, state);
        return list;
    }

    /**
     * Box order is slab, then step, then corner. STRAIGHT gives slab plus step (2 boxes),
     * OUTER_LEFT/RIGHT give slab plus corner (2), and INNER_LEFT/RIGHT give all three. Example:
     * bottom, NORTH, INNER_RIGHT adds BOTTOM_SLAB_BOX, TOP_NORTH_BOX and TOP_SOUTH_EAST_BOX. Takes
     * a raw List so both the pooled list and a typed ArrayList can be filled.
     */
    private static void collectShapeBoxes(List out, MutableBlockState state)
    {
        out.add(state.getPropertyValue(HALF) == BlockHalf.TOP ? TOP_SLAB_BOX : BOTTOM_SLAB_BOX);
        Shape stairShape = state.getPropertyValue(SHAPE);

        if (stairShape == Shape.STRAIGHT || stairShape == Shape.INNER_LEFT || stairShape == Shape.INNER_RIGHT) {
            out.add(getStraightBox(state));
        }

        if (stairShape != Shape.STRAIGHT) {
            out.add(getCornerBox(state));
        }
    }

    /**
     * The step sits in the half opposite the slab: a TOP state gets a BOTTOM_ box and vice versa,
     * on the FACING side. Example: HALF=TOP, FACING=SOUTH gives BOTTOM_SOUTH_BOX (y 0 to 0.5, z
     * 0.5 to 1). NORTH and any non-horizontal value take the default branch.
     */
    private static AxisAlignedBB2 getStraightBox(MutableBlockState state) {
        boolean isTop = state.getPropertyValue(HALF) == BlockHalf.TOP;
        switch (state.getPropertyValue(FACING)) {
            case SOUTH:
                return isTop ? BOTTOM_SOUTH_BOX : TOP_SOUTH_BOX;
            case WEST:
                return isTop ? BOTTOM_WEST_BOX : TOP_WEST_BOX;
            case EAST:
                return isTop ? BOTTOM_EAST_BOX : TOP_EAST_BOX;
            case NORTH:
            default:
                return isTop ? BOTTOM_NORTH_BOX : TOP_NORTH_BOX;
        }
    }

    /**
     * Turns FACING according to the shape to choose one of four corners, then takes the eighth in
     * the half opposite the slab. OUTER_LEFT keeps FACING, so bottom NORTH gives
     * TOP_NORTH_WEST_BOX (x 0 to 0.5, z 0 to 0.5, y 0.5 to 1). INNER_RIGHT uses the opposite, so
     * bottom NORTH gives TOP_SOUTH_EAST_BOX. collectShapeBoxes never calls this for STRAIGHT.
     */
    private static AxisAlignedBB2 getCornerBox(MutableBlockState state) {
        Direction facing;
        switch (state.getPropertyValue(SHAPE)) {
            case OUTER_LEFT:
            default:
                facing = state.getPropertyValue(FACING);
                break;
            case OUTER_RIGHT:
                facing = state.getPropertyValue(FACING).rotateY();
                break;
            case INNER_RIGHT:
                facing = state.getPropertyValue(FACING).getOpposite();
                break;
            case INNER_LEFT:
                facing = state.getPropertyValue(FACING).rotateYCCW();
        }

        boolean isTop = state.getPropertyValue(HALF) == BlockHalf.TOP;

        // Each direction stands for one corner: SOUTH is south-east, WEST is south-west, EAST is
        // north-east, and NORTH or anything else is north-west.
        switch (facing) {
            case SOUTH:
                return isTop ? BOTTOM_SOUTH_EAST_BOX : TOP_SOUTH_EAST_BOX;
            case WEST:
                return isTop ? BOTTOM_SOUTH_WEST_BOX : TOP_SOUTH_WEST_BOX;
            case EAST:
                return isTop ? BOTTOM_NORTH_EAST_BOX : TOP_NORTH_EAST_BOX;
            case NORTH:
            default:
                return isTop ? BOTTOM_NORTH_WEST_BOX : TOP_NORTH_WEST_BOX;
        }
    }

    /**
     * Works on the recomputed shape, so a neighbour change can alter which faces count as SOLID.
     * On the Y axis, only the face on the slab's side is SOLID: DOWN for a bottom-half stair, UP
     * for a top-half one.
     */
    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        MutableBlockState actualState = getActualState(state, world, x, y, z);

        if (face.getAxis() == Axis.Y) {
            return (face == Direction.UP == (actualState.getPropertyValue(HALF) == BlockHalf.TOP)) ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
        } else {
            Shape stairShape = actualState.getPropertyValue(SHAPE);

            // Outer corners have no full side face and fall through to UNDEFINED. STRAIGHT is
            // SOLID only on the FACING face. Inner corners are also SOLID on a second face: the
            // one whose rotateYCCW (INNER_RIGHT) or rotateY (INNER_LEFT) equals FACING.
            if (stairShape != Shape.OUTER_LEFT && stairShape != Shape.OUTER_RIGHT) {
                Direction facing = actualState.getPropertyValue(FACING);
                switch (stairShape) {
                    case INNER_RIGHT:
                        return facing != face && facing != face.rotateYCCW() ? FaceShapeType.UNDEFINED : FaceShapeType.SOLID;
                    case INNER_LEFT:
                        return facing != face && facing != face.rotateY() ? FaceShapeType.UNDEFINED : FaceShapeType.SOLID;
                    case STRAIGHT:
                        return facing == face ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
                }
            }

            return FaceShapeType.UNDEFINED;
        }
    }

    /**
     * Both this and isOpaqueCube return false because the stair fills only part of its cell, even
     * though the constructor sets light opacity to 255.
     */
    @Override
    public boolean isFullCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state)
    {
        return false;
    }

    /**
     * Passes this stair's own state to the base block, not baseState.
     */
    @Override
    public void updateTick(MutableBlockState state, World2 world, int x, int y, int z, Random rand)
    {
        this.baseBlock.updateTick(state, world, x, y, z, rand);
    }

    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, EntityPlayer2 player)
    {
        this.baseBlock.randomDisplayTick(world, x, y, z, player);
    }

    @Override
    public void neighborChanged(World2 world, BlockVector pos, MutableBlockState neighbor)
    {
        this.baseBlock.neighborChanged(world, pos, neighbor);
    }

    /**
     * Uses baseState, so the result is whatever the base block reports for its own state, whatever
     * this stair's facing or half.
     */
    @Override
    public int getWeakPower(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z) {
        return this.baseBlock.getWeakPower(this.baseState, blockAccess, x, y, z);
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return this.baseBlock.getRenderLayer();
    }

    @Override
    public int quantityDropped(World2 world)
    {
        return this.baseBlock.quantityDropped(world);
    }

    /**
     * The selection outline comes from the base state's raw bounds, not from the stair boxes used
     * for collision and ray tracing.
     */
    @Override
    public AxisAlignedBB2 getSelectedBoundingBox(MutableBlockState state, World2 world, int x, int y, int z) {
        return this.baseState.getSelectedBoundsRaw(world, x, y, z);
    }

    @Override
    public Vec3 getInteractionBox(World2 world, int x, int y, int z, Entity2 target, Vec3 start) {
        return this.baseBlock.getInteractionBox(world, x, y, z, target, start);
    }

    @Override
    public boolean isCollidable()
    {
        return this.baseBlock.isCollidable();
    }

    /**
     * Unlike weak power, this call passes the stair's own state on.
     */
    @Override
    public boolean isSideSolid(MutableBlockState state, boolean side) {
        return this.baseBlock.isSideSolid(state, side);
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z)
    {
        return this.baseBlock.canPlaceBlockAt(world, x, y, z);
    }

    @Override
    public void breakBlock(World2 world, int x, int y, int z, Entity2 source) {
        this.baseBlock.breakBlock(world, x, y, z, source);
    }

    /**
     * The clicked side and hit offsets are replaced with DOWN and zeros, and baseState replaces
     * the stair state, so the base block's activation never learns where on the stair it was hit.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 source, Hand hand, Direction side, float xOffset, float yOffset, float zOffset) {
        return this.baseBlock.onBlockActivated(world, x, y, z, this.baseState, source, hand, Direction.DOWN, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Only upper-half stairs have their slab across the whole top face.
     */
    @Override
    public boolean isTopSolid(MutableBlockState state)
    {
        return state.getPropertyValue(HALF) == BlockHalf.TOP;
    }

    @Override
    public MapColorEntry getAppearance(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        return this.baseBlock.getAppearance(this.baseState, worldIn, pos);
    }

    /**
     * FACING follows the placer's horizontal facing, and SHAPE starts as STRAIGHT until
     * getActualState recomputes it. HALF rule: facing DOWN gives TOP, facing UP gives BOTTOM, and
     * any other facing gives TOP only when hitY > 0.5. For example, hitY 0.7 gives TOP, and
     * exactly 0.5 gives BOTTOM.
     */
    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        MutableBlockState state = super.getStateForPlacement(world, x, y, z, facing, hitX, hitY, hitZ, meta, placer).withPropertyValue(FACING, placer.getHorizontalFacing()).withPropertyValue(SHAPE, Shape.STRAIGHT);

        if (facing != Direction.DOWN && (facing == Direction.UP || !((double) hitY > 0.5D))) {
            return state.withPropertyValue(HALF, BlockHalf.BOTTOM);
        } else {
            return state.withPropertyValue(HALF, BlockHalf.TOP);
        }
    }

    /**
     * Traces each box of the recomputed shape separately. A box the ray misses yields null, and
     * the selection loop skips those entries.
     */
    @Override
    public HitResult collisionRayTrace(MutableBlockState state, World2 world, int x, int y, int z, Vec3 start, Vec3 end) {
        List<AxisAlignedBB2> boxes = getCollisionBoxes(this.getActualState(state, world, x, y, z));
        RecyclableArrayList hits = RecyclableArrayList.newInstance(boxes.size());

        int count = boxes.size();
        int index = 0;
        while (index < count) {
            hits.add(rayTrace(x, y, z, start, end, boxes.get(index)));
            index++;
        }
        // keeps the hit farthest from the end point
        HitResult result = null;
        // Squared distances order hits the same way as true distances. Starting at 0 with a strict
        // > comparison means result stays null when no box is hit.
        double prevLength = 0.0D;
        count = hits.size();
        index = 0;
        while (index < count) {
            HitResult current = (HitResult) hits.get(index);
            if (current != null) {
                final double curLength = current.hitVec.squareDistanceTo(end);
                if (curLength > prevLength) {
                    result = current;
                    prevLength = curLength;
                }
            }
            index++;
        }
        // Only the chosen HitResult leaves the method; the list holding the hits goes back to the
        // pool first.
        hits.recycle();
        return result;
    }

    /**
     * Bit 4 holds HALF, and bits 0 to 1 hold FACING as 5 minus its index, so meta&3 values 0 to 3
     * give indices 5, 4, 3 and 2. Example: meta 6 gives TOP (6&4=4) and index 5-2=3. Higher bits
     * are masked off, and SHAPE is not stored.
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        MutableBlockState state = this.getDefaultState().withPropertyValue(HALF, (meta & 4) > 0 ? BlockHalf.TOP : BlockHalf.BOTTOM);
        state = state.withPropertyValue(FACING, Direction.byIndex(5 - (meta & 3)));
        return state;
    }

    /**
     * Inverse of getStateFromMeta for facing indices 2 to 5. Example: index 3 on a top-half stair
     * gives 4 | 2 = 6.
     */
    @Override
    public int getMetaFromState(MutableBlockState state) {
        int meta = 0;

        if (state.getPropertyValue(HALF) == BlockHalf.TOP) {
            meta |= 4;
        }

        meta |= 5 - state.getPropertyValue(FACING).getIndex();
        return meta;
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        return state.withPropertyValue(SHAPE, getShapeType(state, worldIn, x, y, z));
    }

    /**
     * Checks the neighbour one step along FACING first, so an outer corner wins when both an outer
     * and an inner corner would apply. A neighbour counts only if it is a stair on the same half
     * whose facing lies on the other horizontal axis. Left is chosen when that neighbour's facing
     * equals FACING.rotateYCCW(), right otherwise.
     */
    private static Shape getShapeType(MutableBlockState state, WorldView world, int x, int y, int z) {
        Direction facing = state.getPropertyValue(FACING);
        MutableBlockState front = world.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());

        if (isStairs(front) && state.getPropertyValue(HALF) == front.getPropertyValue(HALF)) {
            Direction facingFront = front.getPropertyValue(FACING);
            // The cell beside this stair, opposite the front neighbour's facing, must not hold a
            // stair with the same FACING and HALF. If it does, that stair continues this one as a
            // straight run and no outer corner forms.
            if (facingFront.getAxis() != facing.getAxis() && isDifferentStairs(state, world, x, y, z, facingFront.getOpposite())) {
                if (facingFront == facing.rotateYCCW()) {
                    return Shape.OUTER_LEFT;
                } else {
                    return Shape.OUTER_RIGHT;
                }
            }
        }

        // No outer corner was found, so the neighbour one step against FACING decides inner
        // corners by the same tests.
        Direction back = facing.getOpposite();
        MutableBlockState backState = world.getBlockStateRaw(x + back.getXOffset(), y + back.getYOffset(), z + back.getZOffset());

        if (isStairs(backState) && state.getPropertyValue(HALF) == backState.getPropertyValue(HALF)) {
            Direction facingBack = backState.getPropertyValue(FACING);
            // Here the side cell checked lies in the direction the back neighbour faces.
            if (facingBack.getAxis() != facing.getAxis() && isDifferentStairs(state, world, x, y, z, facingBack)) {
                if (facingBack == facing.rotateYCCW()) {
                    return Shape.INNER_LEFT;
                } else {
                    return Shape.INNER_RIGHT;
                }
            }
        }
        return Shape.STRAIGHT;
    }

    /**
     * BlockVector wrapper around getShapeType.
     */
    private static Shape getShapeTypeAt(MutableBlockState state, WorldView world, BlockVector pos) {
        return getShapeType(state, world, pos.x, pos.y, pos.z);
    }

    /**
     * True when the cell one step in the given direction is not a stair, or is one whose FACING or
     * HALF differs from state.
     */
    private static boolean isDifferentStairs(MutableBlockState state, WorldView world, int x, int y, int z, Direction facing) {
        MutableBlockState otherState = world.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
        return !isStairs(otherState) || otherState.getPropertyValue(FACING) != state.getPropertyValue(FACING) || otherState.getPropertyValue(HALF) != state.getPropertyValue(HALF);
    }

    /**
     * BlockVector wrapper around isDifferentStairs.
     */
    private static boolean isDifferentStairsAt(MutableBlockState state, WorldView world, BlockVector pos, Direction facing) {
        return isDifferentStairs(state, world, pos.x, pos.y, pos.z, facing);
    }

    /**
     * Matches any StairBlock whatever its base block, so stairs of different materials still join
     * into corners.
     */
    public static boolean isStairs(MutableBlockState state)
    {
        return state.getOwnerBlock() instanceof StairBlock;
    }

    /**
     * Only FACING turns. SHAPE is left alone because getActualState derives it from the
     * neighbours.
     */
    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation)
    {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    /**
     * LEFT_RIGHT on a Z-axis facing and FRONT_BACK on an X-axis facing turn the state by 180
     * degrees through withRotationState. Outer corners then swap LEFT and RIGHT in both cases, and
     * under LEFT_RIGHT inner corners swap too. Every other mirror and axis pair goes to the
     * superclass.
     */
    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn)
    {
        Direction facing = state.getPropertyValue(FACING);
        Shape shape = state.getPropertyValue(SHAPE);

        switch (mirrorIn) {
            case LEFT_RIGHT:
                if (facing.getAxis() == Axis.Z) {
                    switch (shape) {
                        case OUTER_LEFT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.OUTER_RIGHT);
                        case OUTER_RIGHT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.OUTER_LEFT);
                        case INNER_RIGHT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.INNER_LEFT);
                        case INNER_LEFT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.INNER_RIGHT);
                        default:
                            return state.withRotationState(Rotation2.CLOCKWISE_180);
                    }
                }
                break;
            case FRONT_BACK:
                if (facing.getAxis() == Axis.X) {
                    switch (shape) {
                        case OUTER_LEFT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.OUTER_RIGHT);
                        case OUTER_RIGHT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.OUTER_LEFT);
                        case INNER_RIGHT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.INNER_RIGHT);
                        case INNER_LEFT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180).withPropertyValue(SHAPE, Shape.INNER_LEFT);
                        case STRAIGHT:
                            return state.withRotationState(Rotation2.CLOCKWISE_180);
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }

        return super.withMirror(state, mirrorIn);
    }

    /**
     * SHAPE is part of the state set even though meta never stores it, so actual states can carry
     * every shape value.
     */
    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, FACING, HALF, SHAPE);
    }

}
