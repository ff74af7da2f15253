/*
 * Defines a fence whose four side connections are not stored but worked out from the neighbouring
 * blocks each time they are needed. getActualState asks canConnectTo about each neighbour's facing
 * side. The outline shape turns those flags into a 4-bit mask that indexes CONNECTED_SHAPES, while
 * collision adds a centre post plus one arm per connected side. The rotation and mirror overrides
 * remap the flags, and getBlockFaceShape reports MIDDLE_POLE on the sides so neighbouring fences
 * can join this one.
 */
package unnamed;

import java.util.List;

public final class FenceBlock extends BaseBlock
{
    /**
     * Connection flags for the four horizontal sides; they default to false and are filled in from
     * the neighbours by getActualState, never read from meta.
     */
    public static final BooleanStateProperty NORTH = BooleanStateProperty.create("north");
    public static final BooleanStateProperty EAST = BooleanStateProperty.create("east");
    public static final BooleanStateProperty SOUTH = BooleanStateProperty.create("south");
    public static final BooleanStateProperty WEST = BooleanStateProperty.create("west");
    /**
     * Outline boxes indexed by getConnectionMask: entry 0 is the bare post, bit 1 widens the box
     * to z 1.0, bit 2 to x 0.0, bit 4 to z 0.0 and bit 8 to x 1.0; for example entry 5 (bits 1 and
     * 4) spans z 0 to 1, a straight run along z.
     */
    protected static final AxisAlignedBB2[] CONNECTED_SHAPES = new AxisAlignedBB2[] {
            new AxisAlignedBB2(0.375, 0.0, 0.375, 0.625, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.375, 0.625, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.375, 0.625, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.375, 0.625, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 0.625, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 0.625, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.375, 1.0, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.375, 1.0, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.375, 1.0, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.375, 1.0, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.0, 1.0, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.375, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 0.625).toImmutable(),
            new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable()};
    /**
     * Collision pieces reach 1.5 high, above the one-high outline boxes; the post covers the
     * centre 0.375 to 0.625 square and each arm fills the strip from the post to one edge, e.g.
     * the north arm spans z 0 to 0.375.
     */
    public static final AxisAlignedBB2 POST_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.375, 0.625, 1.5, 0.625).toImmutable();
    public static final AxisAlignedBB2 SOUTH_ARM_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.625, 0.625, 1.5, 1.0).toImmutable();
    public static final AxisAlignedBB2 WEST_ARM_SHAPE = new AxisAlignedBB2(0.0, 0.0, 0.375, 0.375, 1.5, 0.625).toImmutable();
    public static final AxisAlignedBB2 NORTH_ARM_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 1.5, 0.375).toImmutable();
    public static final AxisAlignedBB2 EAST_ARM_SHAPE = new AxisAlignedBB2(0.625, 0.0, 0.375, 1.0, 1.5, 0.625).toImmutable();

    public FenceBlock(final BlockMaterial blockType, final MapColorEntry mapColor)
    {
        super(blockType, mapColor);
        // All four sides start unconnected, and getMetaFromState returns 0, so a stored state
        // never carries connections.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(NORTH, Boolean.FALSE).withPropertyValue(EAST, Boolean.FALSE).withPropertyValue(SOUTH, Boolean.FALSE).withPropertyValue(WEST, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void addCollisionBoxes(MutableBlockState state, final World2 world, final int x, final int y, final int z,
                                  final AxisAlignedBB2 mask, final List<AxisAlignedBB2> boxes, final Entity2 entity, final boolean isActualState)
    {
        // A stored state would hold only the all-false default flags, so the connections are first
        // recomputed from the blocks around x, y, z.
        if (!isActualState)
        {
            state = state.getActualStateRaw((WorldView) world, x, y, z);
        }

        // The post is added in every case, so a lone fence still collides; arms follow only for
        // connected sides.
        addCollisionBoxToList(x, y, z, mask, boxes, POST_SHAPE);

        if (state.getPropertyValue(NORTH))
        {
            addCollisionBoxToList(x, y, z, mask, boxes, NORTH_ARM_SHAPE);
        }

        if (state.getPropertyValue(EAST))
        {
            addCollisionBoxToList(x, y, z, mask, boxes, EAST_ARM_SHAPE);
        }

        if (state.getPropertyValue(SOUTH))
        {
            addCollisionBoxToList(x, y, z, mask, boxes, SOUTH_ARM_SHAPE);
        }

        if (state.getPropertyValue(WEST))
        {
            addCollisionBoxToList(x, y, z, mask, boxes, WEST_ARM_SHAPE);
        }
    }


    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // The passed state may hold only the stored, all-false flags, so the actual state is
        // resolved before picking the box.
        state = this.getActualState(state, world, x, y, z);
        return CONNECTED_SHAPES[getConnectionMask(state)];
    }

    private static int getConnectionMask(final MutableBlockState state)
    {
        // Sets bit 1 << horizontal index for each connected side, giving a value in 0..15 that
        // indexes CONNECTED_SHAPES; the bit each direction takes has to match that table's layout.
        int mask = 0;

        if (state.getPropertyValue(NORTH))
        {
            mask |= 1 << Direction.NORTH.getHorizontalIndex();
        }

        if (state.getPropertyValue(EAST))
        {
            mask |= 1 << Direction.EAST.getHorizontalIndex();
        }

        if (state.getPropertyValue(SOUTH))
        {
            mask |= 1 << Direction.SOUTH.getHorizontalIndex();
        }

        if (state.getPropertyValue(WEST))
        {
            mask |= 1 << Direction.WEST.getHorizontalIndex();
        }

        return mask;
    }


    @Override
    public boolean propagatesSkylight(final MutableBlockState state)
    {
        return false;
    }


    @Override
    public boolean isFullCube(final MutableBlockState state)
    {
        return false;
    }


    @Override
    public boolean isOpen(final WorldView world, final int x, final int y, final int z)
    {
        return false;
    }

    public boolean canConnectTo(final WorldView world, final int x, final int y, final int z, final Direction side)
    {
        // Reads the neighbour's state and the shape of its face that points back at this fence;
        // the caller passes that opposite side.
        final MutableBlockState state = world.getBlockStateRaw(x, y, z);
        final FaceShapeType shape = state.getBlockFaceShapeRaw(world, x, y, z, side);
        final Block2 block = state.getOwnerBlock();

        // a middle pole only connects to blocks of the same material or to fence gates
        final boolean pole = shape == FaceShapeType.MIDDLE_POLE && (state.getMaterialState() == this.material || block instanceof FenceGateBlock);

        // Precedence makes this (not blocked and solid) or pole: a solid face connects unless its
        // block is in the blocked list, while a middle-pole face connects on matching material or
        // a gate, with no blocked check. Two fences of the same material side by side both report
        // MIDDLE_POLE, so they join.
        return !isBlockedConnection(block) && shape == FaceShapeType.SOLID || pole;
    }

    public boolean canConnectTo(final WorldView world, final BlockPos2 pos, final Direction side)
    {
        return this.canConnectTo(world, pos.x, pos.y, pos.z, side);
    }

    /**
     * Blocks that never connect through a solid face: anything isSupportBlock accepts, plus
     * barrier, melon, pumpkin and lit pumpkin.
     */
    protected static boolean isBlockedConnection(final Block2 block)
    {
        return isSupportBlock(block) || block == Blocks.BARRIER || block == Blocks.MELON_BLOCK || block == Blocks.PUMPKIN || block == Blocks.LIT_PUMPKIN;
    }


    @Override
    public boolean shouldSideBeRendered(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side)
    {
        return true;
    }

    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final MutableBlockState state, final EntityPlayer2 player, final Hand hand,
                                    final Direction side, final float hitX, final float hitY, final float hitZ)
    {
        final ItemStack2 stack = player.getHeldItem(hand);
        // Returns true only when the hand holds a lead or nothing; this method itself changes
        // nothing in the world.
        return stack.getItem() == Items.LEAD || stack.isEmpty();
    }

    @Override
    public int getMetaFromState(final MutableBlockState state)
    {
        return 0;
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // Each flag comes from the neighbour on that side, checked on its face toward this block:
        // north is z - 1 on its SOUTH face, east is x + 1 on WEST, south is z + 1 on NORTH and
        // west is x - 1 on EAST.
        return state.withPropertyValue(NORTH, Boolean.valueOf(this.canConnectTo(world, x, y, z - 1, Direction.SOUTH))).withPropertyValue(EAST, Boolean.valueOf(this.canConnectTo(world, x + 1, y, z, Direction.WEST))).withPropertyValue(SOUTH, Boolean.valueOf(this.canConnectTo(world, x, y, z + 1, Direction.NORTH))).withPropertyValue(WEST, Boolean.valueOf(this.canConnectTo(world, x - 1, y, z, Direction.EAST)));
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, final Rotation2 rotation)
    {
        // Each case moves a flag to the side it turns into; a fence joined only to the north
        // becomes joined only to the east under CLOCKWISE_90, and only to the south under
        // CLOCKWISE_180.
        switch (rotation)
        {
            case CLOCKWISE_180:
                return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH)).withPropertyValue(WEST, state.getPropertyValue(EAST));
            case COUNTERCLOCKWISE_90:
                return state.withPropertyValue(NORTH, state.getPropertyValue(EAST)).withPropertyValue(EAST, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(NORTH));
            case CLOCKWISE_90:
                return state.withPropertyValue(NORTH, state.getPropertyValue(WEST)).withPropertyValue(EAST, state.getPropertyValue(NORTH)).withPropertyValue(SOUTH, state.getPropertyValue(EAST)).withPropertyValue(WEST, state.getPropertyValue(SOUTH));
            default:
                return state;
        }
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, final Mirror mirror)
    {
        switch (mirror)
        {
            case LEFT_RIGHT:
                // LEFT_RIGHT swaps only north and south, FRONT_BACK only east and west; other
                // mirror values go to the base class.
                return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH));
            case FRONT_BACK:
                return state.withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(EAST));
            default:
                return super.withMirror(state, mirror);
        }
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, NORTH, EAST, WEST, SOUTH);
    }

    @Override
    public FaceShapeType getBlockFaceShape(final WorldView world, final MutableBlockState state, final int x, final int y, final int z, final Direction side)
    {
        // Every horizontal side reports MIDDLE_POLE, which canConnectTo in a neighbouring fence
        // accepts when the material matches; top and bottom report CENTER.
        return side != Direction.UP && side != Direction.DOWN ? FaceShapeType.MIDDLE_POLE : FaceShapeType.CENTER;
    }
}
