/*
 * Defines a chest block that pairs with one horizontally adjacent chest of the same block into a
 * double chest. Placement goes through canPlaceBlockAt, which rejects spots touching two chests or
 * an already paired chest, then onBlockPlacedBy, which gives the new chest and its partner the
 * same facing. Inventory lookups walk the horizontal neighbors to build a CompositeInventory and
 * return null when either half is covered by a normal cube or a sitting ocelot. Redstone output
 * depends on canProvidePower, which is true only for ChestType.TRAP, and comparators read the
 * combined inventory.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class BlockChest extends BlockContainer {
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * Each paired box reaches the block edge on the side where the partner sits (NORTH_AABB
     * reaches z = 0), so the two halves meet without a gap; SINGLE_AABB keeps a 0.0625 inset on
     * all four sides and is 0.875 tall.
     */
    protected static final AxisAlignedBB2 NORTH_AABB = new AxisAlignedBB2(0.0625D, 0.0D, 0.0D, 0.9375D, 0.875D, 0.9375D).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_AABB = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.875D, 1.0D).toImmutable();
    protected static final AxisAlignedBB2 WEST_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0625D, 0.9375D, 0.875D, 0.9375D).toImmutable();
    protected static final AxisAlignedBB2 EAST_AABB = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 1.0D, 0.875D, 0.9375D).toImmutable();
    protected static final AxisAlignedBB2 SINGLE_AABB = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.875D, 0.9375D).toImmutable();
    /**
     * Fixed per block instance; TRAP selects the redstone tab and enables power output.
     */
    public final ChestType chestType;

    public BlockChest(ChestType chestType) {
        super(BlockMaterial.WOOD);
        setDefaultState(blockState.getBaseState().withPropertyValue(FACING, Direction.NORTH));
        this.chestType = chestType;
        this.setCreativeTab(chestType == ChestType.TRAP ? CreativeTabs.REDSTONE : CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullBlock(MutableBlockState state) {
        return true;
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Neighbors are checked in the order north, south, west, east, and the first matching
        // chest picks the box.
        if (world.getBlockStateRaw(x, y, z - 1).getOwnerBlock() == this) {
            return NORTH_AABB;
        } else if (world.getBlockStateRaw(x, y, z + 1).getOwnerBlock() == this) {
            return SOUTH_AABB;
        } else if (world.getBlockStateRaw(x - 1, y, z).getOwnerBlock() == this) {
            return WEST_AABB;
        } else {
            return world.getBlockStateRaw(x + 1, y, z).getOwnerBlock() == this ? EAST_AABB : SINGLE_AABB;
        }
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing());
    }

    @Override
    public void onBlockPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Maps yaw to a quarter-turn index: yaw 90 gives floor(1.5) = 1, yaw 315 gives floor(4.0)
        // = 4, which & 3 wraps to 0, and yaw -90 gives floor(-0.5) = -1, which & 3 turns into 3;
        // the chest then takes the opposite of that direction.
        Direction enumfacing = Direction.getHorizontal(MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3).getOpposite();
        state = state.withPropertyValue(FACING, enumfacing);
        BlockPos2 blockpos = pos.northNeighbor();
        BlockPos2 blockpos1 = pos.southNeighbor();
        BlockPos2 blockpos2 = pos.westNeighbor();
        BlockPos2 blockpos3 = pos.eastNeighbor();
        boolean flag = this == world.getBlockState(blockpos).getOwnerBlock();
        boolean flag1 = this == world.getBlockState(blockpos1).getOwnerBlock();
        boolean flag2 = this == world.getBlockState(blockpos2).getOwnerBlock();
        boolean flag3 = this == world.getBlockState(blockpos3).getOwnerBlock();

        // A lone chest is written with the computed facing.
        if (!flag && !flag1 && !flag2 && !flag3) {
            world.setBlockState(pos, state, 3);
        } else if (enumfacing.getAxis() == Axis.X && (flag || flag1)) {
            if (flag) {
                world.setBlockState(blockpos, state, 3);
            } else {
                world.setBlockState(blockpos1, state, 3);
            }
            world.setBlockState(pos, state, 3);
        } else if (enumfacing.getAxis() == Axis.Z && (flag2 || flag3)) {
            if (flag2) {
                world.setBlockState(blockpos2, state, 3);
            } else {
                world.setBlockState(blockpos3, state, 3);
            }
            world.setBlockState(pos, state, 3);
        }
        // Copies the item's display name onto the new chest's tile entity when a ChestTileEntity
        // exists at pos.
        if (stack.hasDisplayName()) {
            TileEntity2 tileentity = world.getTileEntity(pos);
            if (tileentity instanceof ChestTileEntity) {
                ((ChestTileEntity) tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        // Counts adjacent chests and fails if any of them already has a chest neighbor, or if more
        // than one is adjacent. Example: a chest at x - 1 with another at x - 2 returns false at
        // once; unpaired chests at x - 1 and x + 1 give i = 2 and false.
        int i = 0;
        if (world.getBlockState(x - 1, y, z).getOwnerBlock() == this) {
            if (hasChestNeighbor(world, x - 1, y, z)) {
                return false;
            }
            ++i;
        }
        if (world.getBlockState(x + 1, y, z).getOwnerBlock() == this) {
            if (hasChestNeighbor(world, x + 1, y, z)) {
                return false;
            }
            ++i;
        }
        if (world.getBlockState(x, y, z - 1).getOwnerBlock() == this) {
            if (hasChestNeighbor(world, x, y, z - 1)) {
                return false;
            }
            ++i;
        }
        if (world.getBlockState(x, y, z + 1).getOwnerBlock() == this) {
            if (hasChestNeighbor(world, x, y, z + 1)) {
                return false;
            }
            ++i;
        }
        return i <= 1;
    }

    /**
     * True only if the given position holds this block and at least one of its horizontal
     * neighbors also does.
     */
    private boolean hasChestNeighbor(World2 world, int x, int y, int z) {
        if (world.getBlockState(x, y, z).getOwnerBlock() != this) return false;
        for (Direction facing : DirectionPlane.HORIZONTAL.facings()) {
            if (world.getBlockState(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset()).getOwnerBlock() == this) return true;
        }

        return false;
    }

    private boolean hasChestNeighbor(World2 world, BlockPos2 pos) {
        return hasChestNeighbor(world, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        return true;
    }

    public InventoryHolder getInventory(World2 world, int x, int y, int z) {
        return findInventory(world, x, y, z, false);
    }
    public InventoryHolder getInventoryAt(World2 world, BlockPos2 pos) {
        return findInventoryAt(world, pos, false);
    }
    // Joins the chest with an adjacent chest into a double inventory; null when a chest is blocked from above
    public InventoryHolder findInventory(World2 world, int x, int y, int z, boolean ignoreBlocked) {
        // Without a ChestTileEntity at the position there is no inventory, whatever ignoreBlocked
        // says.
        TileEntity2 tileentity = world.getTileEntity(x, y, z);
        if (!(tileentity instanceof ChestTileEntity)) return null;
        InventoryHolder iinventory = (ChestTileEntity) tileentity;


        if (!ignoreBlocked && isChestBlocked(world, x, y, z)) {
            return null;
        } else {
            for (Direction enumfacing : DirectionPlane.HORIZONTAL.facings()) {
                int i1 = x + enumfacing.getXOffset();
                int j1 = y + enumfacing.getYOffset();
                int k1 = z + enumfacing.getZOffset();

                if (world.getBlockState(i1, j1, k1).getOwnerBlock() == this) {
                    // The partner's blocked check does not look at ignoreBlocked, so a covered
                    // partner makes the whole lookup null.
                    if (isChestBlocked(world, i1, j1, k1)) return null;

                    TileEntity2 tileentity1 = world.getTileEntity(i1, j1, k1);
                    if (tileentity1 instanceof ChestTileEntity) {
                        // A partner to the west or north becomes the first part and this chest the
                        // second; otherwise this chest comes first. Chest A at x with B at x + 1
                        // gives (A, B) whether A or B is queried, so both halves report the same
                        // slot order.
                        if (enumfacing != Direction.WEST && enumfacing != Direction.NORTH)
                            iinventory = new CompositeInventory("container.chestDouble", iinventory, (ChestTileEntity) tileentity1);
                        else iinventory = new CompositeInventory("container.chestDouble", (ChestTileEntity) tileentity1, iinventory);
                    }
                }
            }
            return iinventory;
        }
    }
    public InventoryHolder findInventoryAt(World2 world, BlockPos2 pos, boolean ignoreBlocked) {
        return findInventory(world, pos.x, pos.y, pos.z, ignoreBlocked);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new ChestTileEntity();
    }

    @Override
    public boolean canProvidePower(MutableBlockState state) {
        return this.chestType == ChestType.TRAP;
    }

    @Override
    public int getWeakPower(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // States that cannot provide power give 0, so only trap chests emit a signal.
        if (!state.canProvidePower()) {
            return 0;
        }
        int playerCount = 0;
        TileEntity2 tile = world.getTileEntityRaw(x, y, z);
        if (tile instanceof ChestTileEntity) playerCount = ((ChestTileEntity) tile).playerCount;
        // Strength equals the tile entity's playerCount clamped to 0..15: 20 viewers give 15, and
        // a missing ChestTileEntity gives 0.
        return MathHelper.clamp(playerCount, 0, 15);
    }

    @Override
    public int getStrongPower(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
        // Strong power goes only through the UP side, at the weak-power strength; every other side
        // gets 0.
        return side == Direction.UP ? state.getWeakPower(world, x, y, z, side) : 0;
    }

    private boolean isChestBlocked(World2 world, int x, int y, int z) {
        // A chest counts as blocked by a normal cube directly above or by a sitting ocelot in the
        // block space above.
        return isSolidAbove(world, x, y, z) || hasOcelotAbove(world, x, y, z);
    }

    private boolean isChestBlocked(World2 world, BlockVector pos) {
        return isSolidAbove(world, pos) || hasOcelotAbove(world, pos);
    }

    private static boolean isSolidAbove(World2 world, int x, int y, int z) {
        return world.getBlockState(x, y + 1, z).isNormalCube();
    }
    private static boolean isSolidAbove(World2 world, BlockVector pos) {
        return world.getBlockState(pos.upNeighbor()).isNormalCube();
    }
    // True when a sitting ocelot occupies the block space above
    private static boolean hasOcelotAbove(World2 world, int x, int y, int z) {
        // The query box spans exactly the one block above: x to x + 1, y + 1 to y + 2, z to z + 1.
        RecyclableArrayList list = world.getEntitiesOfClass(Ocelot.class, new AxisAlignedBB2(x, y + 1, z, x + 1, y + 2, z + 1));
        for (int i = 0, size = list.size(); i < size; i++) {
            Ocelot entityocelot = (Ocelot) list.get(i);
            if (entityocelot.isSitting()) {
                // recycle runs before each return, so the list is released whether or not a
                // sitting ocelot is found.
                list.recycle();
                return true;
            }
        }
        list.recycle();
        return false;
    }
    private static boolean hasOcelotAbove(World2 world, BlockPos2 pos) {
        return hasOcelotAbove(world, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean hasComparatorInputOverride(MutableBlockState state) {
        return true;
    }

    @Override
    public int getComparatorInputOverride(MutableBlockState state, World2 world, int x, int y, int z) {
        // Uses the blocked-aware lookup, so a covered chest or pair passes null instead of an
        // inventory.
        return Container.calcRedstoneFromInventory(this.getInventory(world, x, y, z));
    }
    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Vertical facings decoded from meta fall back to NORTH; getMetaFromState writes the
        // facing's index, so horizontal facings round-trip.
        Direction enumfacing = Direction.byIndex(meta);
        if (enumfacing.getAxis() == Axis.Y) {
            enumfacing = Direction.NORTH;
        }
        return this.getDefaultState().withPropertyValue(FACING, enumfacing);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return ((Direction) state.getPropertyValue(FACING)).getIndex();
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
        return new StateContainer(this, FACING);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
