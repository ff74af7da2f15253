/*
 * A thin, translucent block that hangs against the solid face of a horizontal neighbour and can
 * also be held by a solid face above. Its state is five booleans, one per attached side: placement
 * sets the flag for the side opposite the clicked face, updateConnections recomputes only UP from
 * the block above, and getShape picks a 1/16-thick slab against the attached side. Metadata packs
 * only the four horizontal flags, so UP is never stored and only updateConnections sets it.
 * Rotation and mirroring permute the horizontal flags and leave UP alone.
 */
package unnamed;

public final class BlockPane extends BaseBlock {
    public static final BooleanStateProperty UP = BooleanStateProperty.create("up");
    public static final BooleanStateProperty NORTH = BooleanStateProperty.create("north");
    public static final BooleanStateProperty EAST = BooleanStateProperty.create("east");
    public static final BooleanStateProperty SOUTH = BooleanStateProperty.create("south");
    public static final BooleanStateProperty WEST = BooleanStateProperty.create("west");
    /**
     * Used only by countConnections, which counts set flags, so the order of this array does not
     * change any result.
     */
    public static final BooleanStateProperty[] SIDES = new BooleanStateProperty[]{UP, NORTH, SOUTH, WEST, EAST};
    /**
     * Each side box is a full-face slab 1/16 thick on its own side: UP spans y 15/16 to 1, WEST x
     * 0 to 1/16, EAST x 15/16 to 1, NORTH z 0 to 1/16 and SOUTH z 15/16 to 1.
     */
    protected static final AxisAlignedBB2 UP_BOX = new AxisAlignedBB2(0, 15.0/16, 0, 1, 1.0, 1).toImmutable();
    protected static final AxisAlignedBB2 WEST_BOX = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0/16, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 EAST_BOX = new AxisAlignedBB2(15.0/16, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 NORTH_BOX = new AxisAlignedBB2(0, 0, 0, 1, 1, 1.0/16).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_BOX = new AxisAlignedBB2(0, 0, 15.0/16, 1, 1, 1).toImmutable();

    public BlockPane() {
        super(BlockMaterial.VINE);
        // Every flag starts false; getStateForPlacement and getStateFromMeta build on this
        // default.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(UP, false).withPropertyValue(NORTH, false).withPropertyValue(EAST, false).withPropertyValue(SOUTH, false).withPropertyValue(WEST, false));
        this.setTranslucent(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Collision always returns the inherited NULL_BOUNDS box, never one of the side slabs used
        // by getShape.
        return NULL_BOUNDS;
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Works on the actual state rather than the stored one, so that UP, which meta never
        // holds, is current before a box is chosen.
        MutableBlockState actual = state.getActualStateRaw(world, x, y, z);
        int count = 0;
        // box ends as the slab of the last set flag in the order UP, NORTH, EAST, SOUTH, WEST. For
        // example, only EAST set gives count 1 and EAST_BOX, while EAST and WEST together give
        // count 2 and fall back to CENTER_BOX.
        AxisAlignedBB2 box = CENTER_BOX;
        if (actual.getPropertyValue(UP)) {
            box = UP_BOX;
            count++;
        }
        if (actual.getPropertyValue(NORTH)) {
            box = NORTH_BOX;
            count++;
        }
        if (actual.getPropertyValue(EAST)) {
            box = EAST_BOX;
            count++;
        }
        if (actual.getPropertyValue(SOUTH)) {
            box = SOUTH_BOX;
            count++;
        }
        if (actual.getPropertyValue(WEST)) {
            box = WEST_BOX;
            count++;
        }
        // a thin box only fits when exactly one side is attached
        return count == 1 ? box : CENTER_BOX;
    }

    @Override
    public MutableBlockState updateConnections(MutableBlockState state, WorldView world, int x, int y, int z) {
        // UP is true when the block above reports a SOLID face pointing down. The horizontal flags
        // are passed through unchanged, exactly as placement or meta left them.
        return state.withPropertyValue(UP, world.getBlockStateRaw(x, y + 1, z).getBlockFaceShape(world, x, y + 1, z, Direction.DOWN) == FaceShapeType.SOLID);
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
    public boolean isSolidAt(WorldView world, BlockPos2 pos) {
        return true;
    }

    public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, Direction side) {
        // The top and bottom faces are refused outright; a horizontal face must also pass
        // canAttachTo.
        return side != Direction.DOWN && side != Direction.UP && this.canAttachTo(world, x, y, z, side);
    }

    public boolean canAttachTo(World2 world, int x, int y, int z, Direction side) {
        // The block above is read first because attachment also depends on it, not only on the
        // horizontal neighbour.
        Block2 above = world.getBlockStateRaw(x, y + 1, z).getOwnerBlock();
        Direction opposite = side.getOpposite();
        // The neighbour one step opposite to side must show a solid face toward side. In addition,
        // the block above must be air, a vine, or solid on its UP face; if either test fails,
        // attachment is refused.
        return this.isSolidSide(world, x + opposite.getXOffset(), y + opposite.getYOffset(), z + opposite.getZOffset(), side) && (above == Blocks.AIR || above == Blocks.VINE || this.isSolidSide(world, x, y + 1, z, Direction.UP));
    }

    public boolean canAttachTo(World2 world, BlockPos2 pos, Direction side) {
        return this.canAttachTo(world, pos.x, pos.y, pos.z, side);
    }

    private boolean isSolidSide(World2 world, int x, int y, int z, Direction side) {
        MutableBlockState state = world.getBlockStateRaw(x, y, z);
        // A SOLID face is not enough: owners listed in isPaneBlock are rejected even when their
        // face reports SOLID.
        return state.getBlockFaceShape(world, x, y, z, side) == FaceShapeType.SOLID && !isPaneBlock(state.getOwnerBlock());
    }

    protected static boolean isPaneBlock(Block2 block) {
        // Returns true for any ShulkerBoxBlock instance and for a fixed set of other blocks.
        // isSolidSide uses it to refuse attaching to them.
        return block instanceof ShulkerBoxBlock || block == Blocks.BEACON || block == Blocks.CAULDRON || block == Blocks.GLASS || block == Blocks.STAINED_GLASS || block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.PISTON_HEAD || block == Blocks.TRAPDOOR;
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 entity) {
        // All five flags are reset explicitly. Then, for a horizontal clicked face, only the
        // opposite flag is set: clicking a SOUTH face sets NORTH. Clicking UP or DOWN yields a
        // state with no flags set.
        MutableBlockState state = this.getDefaultState().withPropertyValue(UP, false).withPropertyValue(NORTH, false).withPropertyValue(EAST, false).withPropertyValue(SOUTH, false).withPropertyValue(WEST, false);
        return side.getAxis().isHorizontal() ? state.withPropertyValue(getPropertyFor(side.getOpposite()), true) : state;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Bit 1 is SOUTH, 2 WEST, 4 NORTH and 8 EAST; higher bits are ignored and UP stays false.
        // For example, meta 5 gives SOUTH and NORTH.
        return this.getDefaultState().withPropertyValue(SOUTH, (meta & 1) > 0).withPropertyValue(WEST, (meta & 2) > 0).withPropertyValue(NORTH, (meta & 4) > 0).withPropertyValue(EAST, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Inverse of getStateFromMeta, giving 0 to 15 with UP dropped. For example, SOUTH and EAST
        // give 1 | 8 = 9.
        int meta = 0;
        if (state.getPropertyValue(SOUTH)) {
            meta |= 1;
        }
        if (state.getPropertyValue(WEST)) {
            meta |= 2;
        }
        if (state.getPropertyValue(NORTH)) {
            meta |= 4;
        }
        if (state.getPropertyValue(EAST)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, UP, NORTH, EAST, SOUTH, WEST);
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        // Each case reads every flag from the original state, so no flag is overwritten before it
        // is read. For CLOCKWISE_90 the new NORTH takes the old WEST, and so on around. Any
        // rotation not listed returns the state unchanged, and UP is never touched.
        switch (rotation) {
            case CLOCKWISE_180 -> {
                return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH)).withPropertyValue(WEST, state.getPropertyValue(EAST));
            }
            case COUNTERCLOCKWISE_90 -> {
                return state.withPropertyValue(NORTH, state.getPropertyValue(EAST)).withPropertyValue(EAST, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(NORTH));
            }
            case CLOCKWISE_90 -> {
                return state.withPropertyValue(NORTH, state.getPropertyValue(WEST)).withPropertyValue(EAST, state.getPropertyValue(NORTH)).withPropertyValue(SOUTH, state.getPropertyValue(EAST)).withPropertyValue(WEST, state.getPropertyValue(SOUTH));
            }
        }
        return state;
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        // LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west, and any other mirror
        // is handed to the superclass.
        switch (mirror) {
            case LEFT_RIGHT -> {
                return state.withPropertyValue(NORTH, state.getPropertyValue(SOUTH)).withPropertyValue(SOUTH, state.getPropertyValue(NORTH));
            }
            case FRONT_BACK -> {
                return state.withPropertyValue(EAST, state.getPropertyValue(WEST)).withPropertyValue(WEST, state.getPropertyValue(EAST));
            }
        }
        return super.withMirror(state, mirror);
    }

    public static BooleanStateProperty getPropertyFor(Direction side) {
        // Maps each of the five attachable directions to its flag; any other direction, such as
        // DOWN, throws IllegalArgumentException.
        switch (side) {
            case UP -> {
                return UP;
            }
            case NORTH -> {
                return NORTH;
            }
            case SOUTH -> {
                return SOUTH;
            }
            case WEST -> {
                return WEST;
            }
            case EAST -> {
                return EAST;
            }
        }
        throw new IllegalArgumentException(side + " is an invalid choice");
    }

    public static int countConnections(MutableBlockState state) {
        // Counts the set flags across all five sides, so the result is between 0 and 5.
        int i = 0;
        for (BooleanStateProperty booleanproperty : SIDES) {
            if (!state.getPropertyValue(booleanproperty)) continue;
            ++i;
        }
        return i;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        return FaceShapeType.UNDEFINED;
    }
}
