/*
 * Implements the piston base block, whose state is FACING plus EXTENDED, stored in metadata as the
 * facing index in the low three bits with 8 added when extended. Block events drive motion:
 * isSupportedSide with event 0 calls moveBlocks to push the blocks ahead and place a moving head,
 * and with event 1 turns the base into a moving piston and, if sticky, pulls back the block beyond
 * the head. canPush is the per-block movability test, used here for the pulled block. While
 * extended, the collision and face shapes shrink so the head cell is left to the head.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Piston base. EXTENDED means the head fills the cell in front, and the base then shrinks to three
 * quarters of its cell.
 */
public final class PistonBaseBlock extends FacingBlock {
    public static final BooleanStateProperty EXTENDED = BooleanStateProperty.create("extended");
    /**
     * Each box keeps three quarters of the cell and is returned for the facing opposite the side
     * it keeps, e.g. westBox (x 0 to 0.75) for an extended base facing EAST.
     */
    protected static final AxisAlignedBB2 westBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 0.75, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 eastBox = new AxisAlignedBB2(0.25, 0.0, 0.0, 1.0, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 northBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 0.75).toImmutable();
    protected static final AxisAlignedBB2 southBox = new AxisAlignedBB2(0.0, 0.0, 0.25, 1.0, 1.0, 1.0).toImmutable();
    protected static final AxisAlignedBB2 downBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.75, 1.0).toImmutable();
    protected static final AxisAlignedBB2 upBox = new AxisAlignedBB2(0.0, 0.25, 0.0, 1.0, 1.0, 1.0).toImmutable();
    /**
     * Chooses STICKY or DEFAULT as the type of the moving base and head, and whether retraction
     * pulls a block back.
     */
    private final boolean sticky;

    public PistonBaseBlock(boolean sticky) {
        super(BlockMaterial.PISTON);
        // A new base faces NORTH and is retracted until placement or an event changes it.
        setDefaultState(stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(EXTENDED, Boolean.valueOf(false)));
        this.sticky = sticky;
        setSoundType(BlockSoundType.STONE);
        setHardnessAndResistance(0.5F);
        setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public boolean blocksEntityMovement(MutableBlockState blockState2) {
        // Only a retracted base blocks entity movement; an extended one reports false.
        return !((Boolean) blockState2.getPropertyValue(EXTENDED)).booleanValue();
    }

    @Override
    public boolean isNormalCube(MutableBlockState blockState2) {
        // Counts as a normal cube while retracted, and also while extended if it faces DOWN; any
        // other extended facing reports false.
        return !((Boolean) blockState2.getPropertyValue(EXTENDED)).booleanValue() || blockState2.getPropertyValue(FACING) == Direction.DOWN;
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState blockState2, WorldView access2, int x, int y, int z) {
        if (((Boolean) blockState2.getPropertyValue(EXTENDED)).booleanValue()) {
            // The box is the three quarters away from FACING. For example, NORTH yields z 0.25 to
            // 1, leaving the north quarter to the head.
            switch ((Direction) blockState2.getPropertyValue(FACING)) {
                case DOWN:
                    return upBox;
                case NORTH:
                default:
                    return southBox;
                case SOUTH:
                    return northBox;
                case WEST:
                    return eastBox;
                case EAST:
                    return westBox;
                case UP:
                    return downBox;
            }
        } else {
            return FULL_CUBE_BOUNDS;
        }
    }

    @Override
    public void addCollisionBoxes(MutableBlockState blockState, World2 world, int xPos, int yPos, int zPos, AxisAlignedBB2 axisAlignedBB, List<AxisAlignedBB2> collidingBoxes, Entity2 collidingEntity, boolean isActualState) {
        // Adds a single box, the state's raw collision bounds, passed with the query box to
        // addCollisionBoxToList; collidingEntity and isActualState are not consulted.
        addCollisionBoxToList(xPos, yPos, zPos, axisAlignedBB, collidingBoxes, blockState.getCollisionBoundsRaw(world, xPos, yPos, zPos));
    }

    @Override
    public boolean isSolidRendering(MutableBlockState blockState2) {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // After placement the facing is computed again from the placer and written back with flag
        // 2, replacing whatever facing the placed state carried.
        world.setBlockState(pos, state.withPropertyValue(FACING, Direction.getFacingFromEntity(pos, placer)), 2);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int xPos, int yPos, int zPos, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // The clicked face, hit point and meta are ignored: facing comes only from the placer's
        // relation to the cell, and a placed base always starts retracted.
        return getDefaultState().withPropertyValue(FACING, Direction.getFacingFromEntity(xPos, yPos, zPos, placer)).withPropertyValue(EXTENDED, Boolean.valueOf(false));
    }

    @Override
    public boolean isSupportedSide(MutableBlockState blockState, World2 world, int x, int y, int z, int eventId, int eventParam) {
        // eventId 0 extends and 1 retracts. Any other id does nothing and still returns true.
        Direction side = blockState.getPropertyValue(FACING);
        if (eventId == 0) {
            // The pooled position is recycled exactly once on each path out of this branch and is
            // not touched afterwards.
            PooledBlockPos currentPos = PooledBlockPos.obtain(x, y, z);
            // Extension fails as a whole when the blocks ahead cannot be moved, and the base stays
            // retracted.
            if (!moveBlocks(world, currentPos, side, true)) {
                currentPos.recycle();
                return false;
            }
            // The base is marked extended only after moveBlocks has succeeded and placed the
            // moving head, so a failed push leaves the base retracted and no blocks moved.
            world.setBlockState(currentPos, blockState.withPropertyValue(EXTENDED, Boolean.valueOf(true)), 3);
            // Volume 0.5 with pitch drawn from 0.6 to 0.85.
            world.playSound((EntityPlayer2) null, x, y, z, SoundEvents.PISTON_EXTEND, SoundCategory.BLOCKS, 0.5F, world.rand.nextFloat() * 0.25F + 0.6F);
            currentPos.recycle();
        } else if (eventId == 1) {
            PooledBlockPos currentPos2 = PooledBlockPos.obtain(x, y, z);
            // An entity still moving in front of the base is finished first, so its block settles
            // before the base becomes a moving piston.
            TileEntity2 tileentity1 = world.getTileEntity(currentPos2.step(side));
            if (tileentity1 instanceof PistonMovingBlockEntity) {
                ((PistonMovingBlockEntity) tileentity1).finishMoving();
            }

            // The base cell itself becomes a moving piston with the same facing and the type
            // chosen by sticky, replacing the base block.
            world.setBlockState(currentPos2, Blocks.MOVING_PISTON.getDefaultState().withPropertyValue(MovingPistonBlock.FACING, side).withPropertyValue(MovingPistonBlock.TYPE, sticky ? PistonType.STICKY : PistonType.DEFAULT), 3);
            // The retracting base is animated from the state decoded from eventParam, not from
            // blockState.
            world.setTileEntity(currentPos2, MovingPistonBlock.createPistonEntity(getStateFromMeta(eventParam), side, false, true));
            if (sticky) {
                // Two cells ahead is the block just past the head, the one a sticky piston pulls
                // back.
                BlockVector blockpos = currentPos2.offsetBy(side.getXOffset() * 2, side.getYOffset() * 2, side.getZOffset() * 2);
                MutableBlockState iblockstate1 = world.getBlockState(blockpos);
                Block2 block1 = iblockstate1.getOwnerBlock();
                // flag records that a moving block there was just completed; it then skips the
                // pull entirely.
                boolean flag = false;
                if (block1 == Blocks.MOVING_PISTON) {
                    TileEntity2 tileentity = world.getTileEntity(blockpos);
                    if (tileentity instanceof PistonMovingBlockEntity) {
                        PistonMovingBlockEntity tileentitypiston = (PistonMovingBlockEntity) tileentity;
                        // A piston entity there that is still extending the same way is completed
                        // in place instead of being pulled.
                        if (tileentitypiston.getFacing() == side && tileentitypiston.isExtending()) {
                            tileentitypiston.finishMoving();
                            flag = true;
                        }
                    }
                }
                // Only non-air blocks that can move opposite to side without being broken are
                // pulled. Among those, only NORMAL push reaction or pistons.
                if (!flag) if (iblockstate1.getMaterial() != BlockMaterial.AIR && canPush(iblockstate1, world, blockpos, side.getOpposite(), false, side)) {
                    PushMode mapcolor = iblockstate1.getPushReactionState();
                    if (mapcolor == PushMode.NORMAL || block1 == Blocks.PISTON || block1 == Blocks.STICKY_PISTON) {
                        // Retracting through moveBlocks moves the structure opposite side, toward
                        // the base; the boolean it returns is not checked, so a failed pull still
                        // ends with the sound and true.
                        moveBlocks(world, currentPos2, side, false);
                    }
                }

            } else {
                // A non-sticky piston only removes the head cell.
                world.setBlockToAir(currentPos2.step(side));
            }

            // Retraction uses volume 0.5 and a narrower pitch range, 0.6 to 0.75.
            world.playSoundAtPos((EntityPlayer2) null, currentPos2, SoundEvents.PISTON_CONTRACT, SoundCategory.BLOCKS, 0.5F, world.rand.nextFloat() * 0.15F + 0.6F);
            currentPos2.recycle();
        }

        return true;
    }

    @Override
    public boolean canSpawnAt(MutableBlockState blockState2) {
        // Nothing spawns on a piston base, extended or not.
        return false;
    }

    public static Direction getFacing(int meta) {
        // Bits 0 to 2 hold the facing index. The values 6 and 7 name no direction and yield null.
        int i = meta & 7;
        // For example, meta 13 gives 13 & 7 = 5, and meta 14 gives 6, hence null.
        return i > 5 ? null : Direction.byIndex(i);
    }

    /**
     * Tests one block for a move along side, checking in order obsidian, the world border, the
     * vertical limits, and then either the piston rule or hardness and push reaction; the first
     * failing check returns false.
     */
    public static boolean canPush(MutableBlockState blockState, World2 world, BlockVector blockPos, Direction side, boolean anyValue, Direction otherValue) {
        Block2 block = blockState.getOwnerBlock();
        if (block == Blocks.OBSIDIAN) {
            return false;
        } else if (!world.getWorldBorder().containsChunk(blockPos)) {
            return false;
        } else if (blockPos.y >= 0 && (side != Direction.DOWN || blockPos.y != 0)) {
            // Likewise at the top: with getHeight() equal to H, a block above H - 1 never moves
            // and one at H - 1 may not move UP.
            if (blockPos.y <= world.getHeight() - 1 && (side != Direction.UP || blockPos.y != world.getHeight() - 1)) {
                // Pistons skip the hardness and push-reaction checks: an extended piston never
                // moves, a retracted one goes on to the tile-entity test.
                if (block != Blocks.PISTON && block != Blocks.STICKY_PISTON) {
                    // Hardness -1 marks unbreakable blocks, which never move.
                    if (blockState.getBlockHardness(world, blockPos.x, blockPos.y, blockPos.z) == -1.0F) {
                        return false;
                    }
                    switch (blockState.getPushReactionState()) {
                        case BLOCK:
                            return false;
                        case DESTROY:
                            // anyValue decides whether DESTROY blocks may be broken by the move.
                            // PUSH_ONLY blocks move only when side equals otherValue.
                            return anyValue;
                        case PUSH_ONLY:
                            return side == otherValue;
                        default:
                            // NORMAL and any other reaction fall through to the tile-entity test.
                            break;
                    }
                } else if (((Boolean) blockState.getPropertyValue(EXTENDED)).booleanValue()) {
                    return false;
                }
                // A block with a tile entity never moves, pistons included.
                return !block.hasTileEntity();
            }
            return false;
        }
        return false;
    }

    /**
     * Attempts to move the blocks in front of the piston
     */
    private boolean moveBlocks(World2 world, BlockVector silverfishInfo, Direction silverfish, boolean subList) {
        // subList true extends and false retracts. When retracting, the head cell is cleared first
        // so the structure check does not treat the head as an obstacle.
        if (!subList) {
            world.setBlockToAir(silverfishInfo.step(silverfish));
        }

        // The helper is given the same position, facing and direction flag; it decides whether the
        // whole structure can move and lists the cells to move and to destroy. On failure nothing
        // further changes here, though when retracting the head cell has already been cleared.
        PistonHelper blockpistonstructurehelper = new PistonHelper(world, silverfishInfo, silverfish, subList);
        if (!blockpistonstructurehelper.canPush()) {
            return false;
        } else {
            List<BlockVector> list = blockpistonstructurehelper.getToMove();
            // Actual states are captured before any cell changes, because the loops below clear
            // neighbours they may depend on.
            List<MutableBlockState> list1 = new ArrayList();

            for (int i = 0; i < list.size(); ++i) {
                BlockPos2 blockpos = list.get(i);
                list1.add(world.getBlockState(blockpos).getActualStateRaw((WorldView) world, blockpos.x, blockpos.y, blockpos.z));
            }

            List<BlockVector> list2 = blockpistonstructurehelper.getToDestroy();
            // k counts down from the total. Destroyed blocks fill the tail of ablockstate and
            // moved blocks fill the front.
            int k = list.size() + list2.size();
            // For example, 3 moved and 1 destroyed give k = 4: the destroyed state goes to index 3
            // and the moved states to 2, 1 and 0 in reverse list order.
            MutableBlockState[] ablockstate = new MutableBlockState[k];
            // Blocks travel along silverfish when extending and the opposite way when retracting.
            Direction facing = subList ? silverfish : silverfish.getOpposite();

            for (int j = list2.size() - 1; j >= 0; --j) {
                BlockPos2 blockpos1 = list2.get(j);
                MutableBlockState iblockstate = world.getBlockState(blockpos1);
                // Destroyed cells are set to air with flag 4 before any block moves into them.
                world.setBlockState(blockpos1, Blocks.AIR.getDefaultState(), 4);
                --k;
                ablockstate[k] = iblockstate;
            }

            // Each step clears one cell and writes a moving block into the next cell along facing.
            // Walking backwards keeps earlier writes intact only if later list entries lie farther
            // along facing.
            for (int l = list.size() - 1; l >= 0; --l) {
                BlockVector blockpos3 = list.get(l);
                MutableBlockState iblockstate3 = world.getBlockState(blockpos3);
                world.setBlockState(blockpos3, Blocks.AIR.getDefaultState(), 2);
                BlockPos2 movedPos = blockpos3.step(facing);
                world.setBlockState(movedPos, Blocks.MOVING_PISTON.getDefaultState().withPropertyValue(FACING, silverfish), 4);
                // The moving entity carries the state captured before clearing, not the raw state
                // read just above.
                world.setTileEntity(movedPos, MovingPistonBlock.createPistonEntity(list1.get(l), silverfish, subList, false));
                --k;
                ablockstate[k] = iblockstate3;
            }

            // blockpos2 is the head cell, one step along silverfish from the base.
            BlockPos2 blockpos2 = silverfishInfo.step(silverfish);
            // When extending, the cell in front of the base becomes a moving piston that carries
            // the head state.
            if (subList) {
                PistonType pistontype = sticky ? PistonType.STICKY : PistonType.DEFAULT;
                MutableBlockState iblockstate4 = Blocks.PISTON_HEAD.getDefaultState().withPropertyValue(PistonHeadBlock.FACING, silverfish).withPropertyValue(PistonHeadBlock.TYPE, pistontype);
                world.setBlockState(blockpos2, Blocks.MOVING_PISTON.getDefaultState().withPropertyValue(MovingPistonBlock.FACING, silverfish).withPropertyValue(MovingPistonBlock.TYPE, sticky ? PistonType.STICKY : PistonType.DEFAULT), 4);
                // The head entity gets true for both flags; the moved blocks above get false for
                // the last one, as does no other entity here except the retracting base in
                // isSupportedSide, which also gets true.
                world.setTileEntity(blockpos2, MovingPistonBlock.createPistonEntity(iblockstate4, silverfish, true, true));
            }
            // Reaching here means every listed block was moved or destroyed.
            return true;
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Bit 8 is EXTENDED. For example, meta 13 = 8 | 5 gives an extended base with facing index
        // 5.
        return getDefaultState().withPropertyValue(FACING, getFacing(meta)).withPropertyValue(EXTENDED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Inverse of getStateFromMeta: the facing index (0 to 5) plus 8 when extended, so results
        // lie in 0 to 13.
        int i = 0;
        i = i | ((Direction) state.getPropertyValue(FACING)).getIndex();
        if (((Boolean) state.getPropertyValue(EXTENDED)).booleanValue()) {
            i |= 8;
        }

        return i;
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Rotation only turns FACING; EXTENDED is kept.
        return state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
        return state.withRotationState(mirrorIn.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public StateContainer createStateDefinition() {
        // FACING and EXTENDED are the only properties, matching the two fields packed into
        // metadata.
        return new StateContainer(this, new StateProperty[]{FACING, EXTENDED});
    }

    @Override
    public FaceShapeType getFaceShape(WorldView access2, MutableBlockState state, int x, int y, int z, Direction facing) {
        // The state is first refreshed by updateStateAt for this position. For example, an
        // extended base facing NORTH is SOLID only on the SOUTH face; every other face is
        // UNDEFINED.
        state = updateStateAt(state, access2, x, y, z);
        // When retracted, every face is solid. When extended, only the back face, opposite FACING,
        // stays solid.
        return state.getPropertyValue(FACING) != facing.getOpposite() && ((Boolean) state.getPropertyValue(EXTENDED)).booleanValue() ? FaceShapeType.UNDEFINED : FaceShapeType.SOLID;
    }
}
