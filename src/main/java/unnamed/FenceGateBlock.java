/*
 * Defines a fence gate that stores its facing, open and powered flags in meta, while its in-wall
 * flag comes from the neighbouring blocks. getActualState sets IN_WALL when a wall block sits
 * beside the gate across its facing axis, and getShape then picks a lower outline. Activation
 * toggles OPEN, first turning a gate that faces the player to face away, and then writes the state
 * back. Its side faces report MIDDLE_POLE across the facing axis, which lets fences join the
 * gate's ends.
 */
package unnamed;

public final class FenceGateBlock extends FenceBlockBase
{
    /**
     * OPEN and POWERED live in meta bits 4 and 8; IN_WALL is not stored and only getActualState
     * sets it.
     */
    public static final BooleanStateProperty OPEN = BooleanStateProperty.create("open");
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
    public static final BooleanStateProperty IN_WALL = BooleanStateProperty.create("in_wall");
    /**
     * Closed boxes span the full block along one axis and the middle strip 0.375 to 0.625 along
     * the other; the Z shapes run along x, the X shapes along z.
     */
    protected static final AxisAlignedBB2 CLOSED_Z_SHAPE = new AxisAlignedBB2(0.0, 0.0, 0.375, 1.0, 1.0, 0.625).toImmutable();
    protected static final AxisAlignedBB2 CLOSED_X_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 IN_WALL_Z_SHAPE = new AxisAlignedBB2(0.0, 0.0, 0.375, 1.0, 0.8125, 0.625).toImmutable();
    protected static final AxisAlignedBB2 IN_WALL_X_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 0.8125, 1.0).toImmutable();
    /**
     * These 1.5-high boxes are what getCollisionShape returns while the gate is closed.
     */
    protected static final AxisAlignedBB2 OPEN_Z_SHAPE = new AxisAlignedBB2(0.0, 0.0, 0.375, 1.0, 1.5, 0.625).toImmutable();
    protected static final AxisAlignedBB2 OPEN_X_SHAPE = new AxisAlignedBB2(0.375, 0.0, 0.0, 0.625, 1.5, 1.0).toImmutable();

    public FenceGateBlock(final BlockMaterial blockType, final MapColorEntry mapColor)
    {
        super(blockType, mapColor);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(OPEN, Boolean.FALSE).withPropertyValue(POWERED, Boolean.FALSE).withPropertyValue(IN_WALL, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    public FenceGateBlock(final WoodType variant)
    {
        this(BlockMaterial.WOOD, variant.getMapColor());
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // IN_WALL is refreshed from the neighbours before choosing; a gate facing along X gets the
        // box running along z.
        state = this.getActualState(state, world, x, y, z);

        if (state.getPropertyValue(IN_WALL))
        {
            return state.getPropertyValue(FACING).getAxis() == Axis.X ? IN_WALL_X_SHAPE : IN_WALL_Z_SHAPE;
        }
        else
        {
            return state.getPropertyValue(FACING).getAxis() == Axis.X ? CLOSED_X_SHAPE : CLOSED_Z_SHAPE;
        }
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // A gate facing along Z checks x - 1 and x + 1, and one facing along X checks z - 1 and z
        // + 1; if either is a wall, IN_WALL becomes true, otherwise the incoming value is kept.
        final Axis axis = state.getPropertyValue(FACING).getAxis();

        if (axis == Axis.Z && (world.getBlockStateRaw(x - 1, y, z).getOwnerBlock() == Blocks.WALL || world.getBlockStateRaw(x + 1, y, z).getOwnerBlock() == Blocks.WALL) || axis == Axis.X && (world.getBlockStateRaw(x, y, z - 1).getOwnerBlock() == Blocks.WALL || world.getBlockStateRaw(x, y, z + 1).getOwnerBlock() == Blocks.WALL))
        {
            state = state.withPropertyValue(IN_WALL, Boolean.TRUE);
        }

        return state;
    }

    @Override
    public MutableBlockState withRotation(final MutableBlockState state, final Rotation2 rotation)
    {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(final MutableBlockState state, final Mirror mirror)
    {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
    }


    @Override
    public boolean canPlaceBlockAt(final World2 world, final int x, final int y, final int z)
    {
        // Needs a block of solid material directly below; the base-class check runs only when that
        // holds.
        return world.getBlockStateRaw(x, y - 1, z).getMaterialState().isSolid() && super.canPlaceBlockAt(world, x, y, z);
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(final MutableBlockState state, final WorldView world, final int x, final int y, final int z)
    {
        // An open gate has no collision box; a closed one uses the 1.5-high box that runs across
        // its facing axis.
        if (state.getPropertyValue(OPEN))
        {
            return NULL_BOUNDS;
        }
        else
        {
            return state.getPropertyValue(FACING).getAxis() == Axis.Z ? OPEN_Z_SHAPE : OPEN_X_SHAPE;
        }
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
        final MutableBlockState state = world.getBlockStateRaw(x, y, z);
        return state.getPropertyValue(OPEN);
    }

    @Override
    public MutableBlockState getStateForPlacement(final World2 world, final int x, final int y, final int z, final Direction side, final float hitX, final float hitY, final float hitZ, final int meta, final EntityLivingBase2 placer)
    {
        // A gate placed where power is present starts both powered and open, faces the placer's
        // horizontal direction, and leaves IN_WALL to getActualState.
        final boolean powered = world.isBlockPowered(x, y, z);
        return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing()).withPropertyValue(OPEN, Boolean.valueOf(powered)).withPropertyValue(POWERED, Boolean.valueOf(powered)).withPropertyValue(IN_WALL, Boolean.FALSE);
    }

    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, MutableBlockState state, final EntityPlayer2 player, final Hand hand,
                                    final Direction side, final float hitX, final float hitY, final float hitZ)
    {
        // Toggles OPEN; when opening, a gate whose facing is opposite the player's view is turned
        // first, so a gate facing south opened by a player looking north ends up open and facing
        // north.
        if (state.getPropertyValue(OPEN))
        {
            state = state.withPropertyValue(OPEN, Boolean.FALSE);
        }
        else
        {
            final Direction playerFacing = Direction.fromAngle(player.rotationYaw);

            if (state.getPropertyValue(FACING) == playerFacing.getOpposite())
            {
                state = state.withPropertyValue(FACING, playerFacing);
            }

            state = state.withPropertyValue(OPEN, Boolean.TRUE);
        }

        // Writes the new state with flags 10, then plays an event whose id depends on whether the
        // gate is now open; the method always returns true.
        world.setBlockState(x, y, z, state, 10);
        world.playEvent(player, state.getPropertyValue(OPEN) ? 1008 : 1014, x, y, z, 0);
        return true;
    }

    @Override
    public boolean shouldSideBeRendered(final MutableBlockState state, final WorldView world, final int x, final int y, final int z, final Direction side)
    {
        return true;
    }

    @Override
    public MutableBlockState getStateFromMeta(final int meta)
    {
        // Low bits give the horizontal facing, bit 4 open and bit 8 powered; IN_WALL keeps its
        // default false.
        return this.getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta)).withPropertyValue(OPEN, Boolean.valueOf((meta & 4) != 0)).withPropertyValue(POWERED, Boolean.valueOf((meta & 8) != 0));
    }

    @Override
    public int getMetaFromState(final MutableBlockState state)
    {
        // The facing's horizontal index fills the low bits, then powered adds 8 and open adds 4;
        // e.g. index 1, open and unpowered gives 5.
        int meta = 0;
        meta = meta | state.getPropertyValue(FACING).getHorizontalIndex();

        if (state.getPropertyValue(POWERED))
        {
            meta |= 8;
        }

        if (state.getPropertyValue(OPEN))
        {
            meta |= 4;
        }

        return meta;
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, FACING, OPEN, POWERED, IN_WALL);
    }

    @Override
    public FaceShapeType getBlockFaceShape(final WorldView world, final MutableBlockState state, final int x, final int y, final int z, final Direction side)
    {
        if (side != Direction.UP && side != Direction.DOWN)
        {
            // Sides across the facing axis report MIDDLE_POLE, so an adjacent fence can join
            // through the gate branch of canConnectTo; sides along the axis, top and bottom report
            // UNDEFINED.
            return state.getPropertyValue(FACING).getAxis() != side.getAxis() ? FaceShapeType.MIDDLE_POLE : FaceShapeType.UNDEFINED;
        }
        else
        {
            return FaceShapeType.UNDEFINED;
        }
    }
}
