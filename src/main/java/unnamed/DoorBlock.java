/*
 * Two-block door whose state is split across its halves: the lower half's metadata holds facing
 * and open, and the upper half's holds hinge and powered. getActualState copies the missing
 * properties from the other half when that half is the same block. getFullMetadata merges both
 * halves into one number that the static helpers and isPathfindable decode. Only wood doors toggle
 * on use, by flipping OPEN on the lower half alone; harvesting either half also removes its
 * partner, and placement needs two free cells above a block with a solid top.
 */
package unnamed;

public final class DoorBlock extends BaseBlock {
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    public static final BooleanStateProperty OPEN = BooleanStateProperty.create("open");
    public static final GenericEnumProperty<DoorHinge> HINGE = GenericEnumProperty.createFromArray("hinge", DoorHinge.class, DoorHinge.VALUES);
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");
    public static final GenericEnumProperty<DoorHalf> HALF = GenericEnumProperty.createFromArray("half", DoorHalf.class, DoorHalf.VALUES);
    protected static final AxisAlignedBB2 NORTH_AABB = (new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D)).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_AABB = (new AxisAlignedBB2(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D)).toImmutable();
    protected static final AxisAlignedBB2 EAST_AABB = (new AxisAlignedBB2(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)).toImmutable();
    protected static final AxisAlignedBB2 WEST_AABB = (new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D)).toImmutable();

	public DoorBlock(BlockMaterial material) {
		super(material);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(OPEN, false).withPropertyValue(HINGE, DoorHinge.LEFT).withPropertyValue(POWERED, false).withPropertyValue(HALF, DoorHalf.LOWER));
	}

    public AxisAlignedBB2 getBoundingBox(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        // Uses the actual state so that an upper half gets facing and open from the block below;
        // otherwise an upper half would be boxed with the default NORTH facing and closed value
        // that getStateFromMeta gives it.
        blockState = blockState.getActualStateRaw(worldIn, x, y, z);
        Direction facing = (Direction)blockState.getPropertyValue(FACING);
        boolean closed = !((Boolean)blockState.getPropertyValue(OPEN)).booleanValue();
        boolean rightHinge = blockState.getPropertyValue(HINGE) == DoorHinge.RIGHT;

        // A closed door sits on the side opposite its facing, and an open door swings to the side
        // chosen by the hinge; for example, facing SOUTH gives NORTH_AABB when closed, WEST_AABB
        // when open with a right hinge, and EAST_AABB when open with a left hinge.
        switch(facing) {
            case SOUTH:
                return closed ? NORTH_AABB : (rightHinge ? WEST_AABB : EAST_AABB);
            case WEST:
                return closed ? EAST_AABB : (rightHinge ? NORTH_AABB : SOUTH_AABB);
            case NORTH:
                return closed ? SOUTH_AABB : (rightHinge ? EAST_AABB : WEST_AABB);
            default:
                return closed ? WEST_AABB : (rightHinge ? SOUTH_AABB : NORTH_AABB);
        }
    }

    public String getLocalizedName() {
        // replaceAll treats "tile" as a regex and swaps every occurrence, so a key tile.door
        // becomes item.door.name.
        return Translations.translate((this.getTranslationKey() + ".name").replaceAll("tile", "item"));
    }

    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    public boolean isPathfindable(WorldView worldIn, int x, int y, int z) {
        // Passable only while the open bit, 4, is set in the combined metadata, which for an upper
        // half comes from the block below.
        return isOpenMeta(getFullMetadata(worldIn, x, y, z));
    }

    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    /**
     * Wood doors use one event id pair for close and open, and every other material uses the other
     * pair.
     */
    private int getCloseSound() {
        return this.material == BlockMaterial.WOOD ? 1011 : 1012;
    }

    private int getOpenSound() {
        return this.material == BlockMaterial.WOOD ? 1005 : 1006;
    }

    public MapColorEntry getMapColorAt(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        Block2 blockToFind = state.getOwnerBlock();
        if (blockToFind == Blocks.IRON_DOOR) return MapColorEntry.IRON;
        else if (blockToFind == Blocks.WOODEN_DOOR) return WoodType.OAK.getMapColor();
        else if (blockToFind == Blocks.SPRUCE_DOOR) return WoodType.SPRUCE.getMapColor();
        else if (blockToFind == Blocks.BIRCH_DOOR) return WoodType.BIRCH.getMapColor();
        else if (blockToFind == Blocks.JUNGLE_DOOR) return WoodType.JUNGLE.getMapColor();
        else if (blockToFind == Blocks.ACACIA_DOOR) return WoodType.ACACIA.getMapColor();
        else return blockToFind == Blocks.DARK_OAK_DOOR ? WoodType.DARK_OAK.getMapColor() : super.getMapColorAt(state, worldIn, pos);
    }

    public boolean onBlockActivated(World2 worldIn, int x, int y, int z, MutableBlockState state, EntityPlayer2 playerIn, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Doors of any non-wood material ignore use and return false.
        if (this.material != BlockMaterial.WOOD) return false;
        int lowerY = y;
        // Clicking the upper half redirects to the block below, because OPEN is stored only in the
        // lower half's metadata; if that block is not this door, nothing is toggled.
        if (state.getPropertyValue(HALF) != DoorHalf.LOWER) lowerY--;
        MutableBlockState lowerState = y == lowerY ? state : worldIn.getBlockStateRaw(x, lowerY, z);
        if (lowerState.getOwnerBlock() != this) {
            return false;
        }
        else {
            lowerState = lowerState.cycleValue(OPEN);
            // Only the lower state is written; the upper half picks up the new OPEN value through
            // getActualState, and the sound is chosen from that new value.
            worldIn.setBlockState(x, lowerY, z, lowerState, 10);
            worldIn.markBlockRangeForRenderUpdate(x, lowerY, z, x, y, z);
            worldIn.playEvent(playerIn, (Boolean)lowerState.getPropertyValue(OPEN) ? this.getOpenSound() : this.getCloseSound(), x, y, z, 0);
            return true;
        }
    }

    public boolean canPlaceBlockAt(World2 worldIn, int x, int y, int z) {
        // The door occupies y and y + 1, so y 255 and above is refused; the block below must have
        // a solid top, and both cells must pass the base placement check.
        return y >= 255 ? false
                : worldIn.getBlockStateRaw(x, y - 1, z).isTopSolid() && super.canPlaceBlockAt(worldIn, x, y, z) && super.canPlaceBlockAt(worldIn, x, y + 1, z);
    }

    public PushMode getMapColorFor(MutableBlockState state) {
        return PushMode.DESTROY;
    }

    // Combines the lower half's facing/open bits with the upper half's hinge/powered bits
    public static int getFullMetadata(WorldView worldIn, int x, int y, int z) {
        // Bit 8 of the queried block's own metadata decides which half it is, and the other half's
        // metadata is taken from whatever block occupies the adjacent cell.
        MutableBlockState state = worldIn.getBlockStateRaw(x, y, z);
        int meta = state.getOwnerBlock().getMetaFromState(state);
        boolean upper = isUpperMeta(meta);
        state = worldIn.getBlockStateRaw(x, y - 1, z);
        int belowMeta = state.getOwnerBlock().getMetaFromState(state);
        int lowerMeta = upper ? belowMeta : meta;
        state = worldIn.getBlockStateRaw(x, y + 1, z);
        int aboveMeta = state.getOwnerBlock().getMetaFromState(state);
        int upperMeta = upper ? meta : aboveMeta;
        boolean rightHinge = (upperMeta & 1) != 0;
        boolean powered = (upperMeta & 2) != 0;
        // Bits 0-2 come from the lower half, bit 3 marks the queried block as the upper half, bit
        // 4 is the right hinge and bit 5 is powered; for example, an upper half with meta 9 over a
        // lower half with meta 6 gives 6 | 8 | 16 = 30.
        return getBaseMeta(lowerMeta) | (upper ? 8 : 0) | (rightHinge ? 16 : 0) | (powered ? 32 : 0);
    }

    public static int getFullMetadataAt(WorldView worldIn, BlockVector pos) {
        return getFullMetadata(worldIn, pos.x, pos.y, pos.z);
    }

    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(getDoorItem());
    }

    /**
     * Each listed door block maps to its own item; the plain wooden door, and any block not
     * listed, maps to WOODEN_DOOR.
     */
    private BaseItem getDoorItem() {
        if (this == Blocks.IRON_DOOR) return Items.IRON_DOOR;
        else if (this == Blocks.SPRUCE_DOOR) return Items.SPRUCE_DOOR;
        else if (this == Blocks.BIRCH_DOOR) return Items.BIRCH_DOOR;
        else if (this == Blocks.JUNGLE_DOOR) return Items.JUNGLE_DOOR;
        else if (this == Blocks.ACACIA_DOOR) return Items.ACACIA_DOOR;
        else return this == Blocks.DARK_OAK_DOOR ? Items.DARK_OAK_DOOR : Items.WOODEN_DOOR;
    }

    public void onBlockHarvested(World2 w, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
        BlockVector below = pos.downNeighbor();
        BlockVector above = pos.upNeighbor();
        // In creative mode, breaking the upper half also removes the lower half if it is still
        // this door.
        if (player.capabilities.isCreativeMode && state.getPropertyValue(HALF) == DoorHalf.UPPER && w.getBlockState(below).getOwnerBlock() == this) {
            w.removeBlock(below);
        }
        // Breaking a lower half removes the upper half above it when that is this door; in
        // creative mode the lower position itself is removed first.
        if (state.getPropertyValue(HALF) == DoorHalf.LOWER && w.getBlockState(above).getOwnerBlock() == this) {
            if (player.capabilities.isCreativeMode) w.removeBlock(pos);
            w.removeBlock(above);
        }
    }

    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    public MutableBlockState getActualState(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        // Each half fills in the properties its own metadata lacks from the neighbouring half, but
        // only when that neighbour is this block; otherwise the values decoded from metadata stay.
        if (blockState.getPropertyValue(HALF) == DoorHalf.LOWER) {
            MutableBlockState upperState = worldIn.getBlockStateRaw(x, y + 1, z);
            if (upperState.getOwnerBlock() == this) {
                blockState = blockState.withPropertyValue(HINGE, upperState.getPropertyValue(HINGE));
                blockState = blockState.withPropertyValue(POWERED, upperState.getPropertyValue(POWERED));
            }
        } else {
            MutableBlockState lowerState = worldIn.getBlockStateRaw(x, y - 1, z);
            if (lowerState.getOwnerBlock() == this) {
                blockState = blockState.withPropertyValue(FACING, lowerState.getPropertyValue(FACING));
                blockState = blockState.withPropertyValue(OPEN, lowerState.getPropertyValue(OPEN));
            }
        }
        return blockState;
    }

    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Only the lower half rotates, since an upper half's FACING is not written to its metadata
        // and is read from below.
        return state.getPropertyValue(HALF) != DoorHalf.LOWER ? state : state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
    }

    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
        // Mirroring reverses which side the hinge is on, so after the facing is mirrored HINGE is
        // cycled; Mirror.NONE returns the state unchanged.
        return mirrorIn == Mirror.NONE ? state : state.withRotationState(mirrorIn.mirror(state.getPropertyValue(FACING))).cycleValue(HINGE);
    }

    public MutableBlockState getStateFromMeta(int meta) {
        // Bit 8 picks the half. An upper half reads hinge from bit 0 and powered from bit 1, and a
        // lower half reads facing from bits 0-1 and open from bit 2. For example, meta 13 (8 | 4 |
        // 1) gives an upper half with a right hinge, unpowered, with bit 2 ignored.
        return (meta & 8) > 0 ? this.getDefaultState().withPropertyValue(HALF, DoorHalf.UPPER).withPropertyValue(HINGE, (meta & 1) > 0 ? DoorHinge.RIGHT : DoorHinge.LEFT).withPropertyValue(POWERED, (Boolean)((meta & 2) > 0)) : this.getDefaultState().withPropertyValue(HALF, DoorHalf.LOWER).withPropertyValue(FACING, Direction.getHorizontal(meta & 3).rotateY()).withPropertyValue(OPEN, (Boolean)((meta & 4) > 0));
    }

    public int getMetaFromState(MutableBlockState state) {
        int i = 0;

        // Facing written below is decoded by getStateFromMeta and getFacingFromMeta as
        // getHorizontal(meta & 3).rotateY().
        if (state.getPropertyValue(HALF) == DoorHalf.UPPER) {
            i |= 8;

            if (state.getPropertyValue(HINGE) == DoorHinge.RIGHT) i |= 1;
            if (((Boolean)state.getPropertyValue(POWERED)).booleanValue()) i |= 2;
        } else {
            // The lower half writes the horizontal index of FACING turned counter-clockwise into bits 0-1.
            i |= ((Direction)state.getPropertyValue(FACING)).getOpposite().rotateY().getHorizontalIndex();

            if (((Boolean)state.getPropertyValue(OPEN)).booleanValue()) i |= 4;
        }

        return i;
    }

    protected static int getBaseMeta(int combinedMeta) {
        // Keeps bits 0-2, the lower half's facing and open bits, of a combined value.
        return combinedMeta & 7;
    }

    public static boolean isOpenAtPos(WorldView worldIn, BlockVector pos) {
        return isOpenMeta(getFullMetadataAt(worldIn, pos));
    }

    public static Direction getFacingAt(WorldView worldIn, BlockVector pos) {
        return getFacingFromMeta(getFullMetadataAt(worldIn, pos));
    }

    public static Direction getFacingFromMeta(int combinedMeta) {
        return Direction.getHorizontal(combinedMeta & 3).rotateY();
    }

    protected static boolean isOpenMeta(int combinedMeta) {
        return (combinedMeta & 4) != 0;
    }

    protected static boolean isUpperMeta(int combinedMeta) {
        return (combinedMeta & 8) != 0;
    }

    protected StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[] {HALF, FACING, OPEN, HINGE, POWERED});
    }

    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
