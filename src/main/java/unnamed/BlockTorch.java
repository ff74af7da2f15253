/*
 * Wall-mounted block with a horizontal FACING that shows flame and smoke particles on its facing
 * side when constructed as lit. setLitState swaps the block at a position between the lit and
 * unlit redstone torch blocks while keeping the facing and the existing tile entity. Placement
 * faces the block away from the placer, FACING alone round-trips through metadata with vertical
 * values mapped to NORTH, and each instance creates a FurnaceBlockEntity that a named item stack
 * can name.
 */
package unnamed;

import java.util.Random;

public final class BlockTorch extends BlockContainer {

    /**
     * Reuses the horizontal-only facing property of FenceBlockBase, so FACING holds only
     * horizontal directions.
     */
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * Fixed per instance; it decides only whether randomDisplayTick shows anything.
     */
    private final boolean lit;

    public BlockTorch(boolean lit) {
        super(BlockMaterial.ROCK);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(FACING, Direction.NORTH));
        this.lit = lit;
    }

    @Override
    public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        if (!this.lit) {
            return;
        } else {
            Direction facing = (Direction) state.getPropertyValue(FACING);
            double px = (double) x + 0.5D;
            // Height above the block's base falls in [0, 6/16); the offset below falls in [-0.3,
            // 0.3) and spreads particles along the wall.
            double py = (double) y + random.nextDouble() * 6.0D / 16.0D;
            double pz = (double) z + 0.5D;
            double offset = random.nextDouble() * 0.6D - 0.3D;
            // About one call in ten plays the fire ambient sound at the block's center.
            if (random.nextDouble() < 0.1D) {
                world.playSound((double) x + 0.5D, (double) y, (double) z + 0.5D, SoundEvents.FIRE_AMBIENT, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
            }

            // Particles sit 0.52 from the center toward the facing side: facing WEST at x = 10
            // puts them at x = 9.98. SOUTH runs on into the empty UP and DOWN cases, which spawn
            // nothing.
            switch (facing) {
                case WEST:
                    world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px - 0.52D, py, pz + offset, 0.0D, 0.0D, 0.0D);
                    world.spawnParticle(EnumParticleTypes.FLAME, px - 0.52D, py, pz + offset, 0.0D, 0.0D, 0.0D);
                    break;
                case EAST:
                    world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px + 0.52D, py, pz + offset, 0.0D, 0.0D, 0.0D);
                    world.spawnParticle(EnumParticleTypes.FLAME, px + 0.52D, py, pz + offset, 0.0D, 0.0D, 0.0D);
                    break;
                case NORTH:
                    world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px + offset, py, pz - 0.52D, 0.0D, 0.0D, 0.0D);
                    world.spawnParticle(EnumParticleTypes.FLAME, px + offset, py, pz - 0.52D, 0.0D, 0.0D, 0.0D);
                    break;
                case SOUTH:
                    world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px + offset, py, pz + 0.52D, 0.0D, 0.0D, 0.0D);
                    world.spawnParticle(EnumParticleTypes.FLAME, px + offset, py, pz + 0.52D, 0.0D, 0.0D, 0.0D);
                case UP:
                case DOWN:
            }

        }
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        return true;
    }

    /**
     * Update which block ID the furnace is using depending on whether or not it is
     * burning
     */
    public static void setLitState(boolean lit, World2 world, BlockPos2 pos) {
        // State and tile entity are read before the block is replaced so the facing can be copied
        // and the same tile entity put back afterwards.
        MutableBlockState iblockstate = world.getBlockState(pos);
        TileEntity2 tileentity = world.getTileEntity(pos);

        if (lit) {
            // Flag 3 is passed to setBlockState for both the lit and unlit states, and the old
            // state's facing carries over.
            world.setBlockState(pos, Blocks.LIT_REDSTONE_TORCH.getDefaultState().withPropertyValue(FACING, iblockstate.getPropertyValue(FACING)), 3);
            world.setBlockState(pos, Blocks.LIT_REDSTONE_TORCH.getDefaultState().withPropertyValue(FACING, iblockstate.getPropertyValue(FACING)), 3);
        } else {
            world.setBlockState(pos, Blocks.UNLIT_REDSTONE_TORCH.getDefaultState().withPropertyValue(FACING, iblockstate.getPropertyValue(FACING)), 3);
            world.setBlockState(pos, Blocks.UNLIT_REDSTONE_TORCH.getDefaultState().withPropertyValue(FACING, iblockstate.getPropertyValue(FACING)), 3);
        }

        // validate is called before the tile entity is set again at pos; with no tile entity,
        // nothing is restored.
        if (tileentity != null) {
            tileentity.validate();
            world.setTileEntity(pos, tileentity);
        }
    }

    /**
     * Returns a new instance of a block's tile entity class.
     */
    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new FurnaceBlockEntity();
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        return this.getDefaultState().withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite());
    }

    /**
     * Called after a block is set in the world, to allow post-place logic
     */
    @Override
    public void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Rewrites the state with flag 2, setting FACING again from the placer instead of keeping
        // the state passed in; the superclass method is not called.
        world.setBlockState(pos, state.withPropertyValue(FACING, placer.getHorizontalFacing().getOpposite()), 2);

        if (stack.hasDisplayName()) {
            TileEntity2 tileentity = world.getTileEntity(pos);

            if (tileentity instanceof FurnaceBlockEntity) {
                ((FurnaceBlockEntity) tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public boolean isFireSource(MutableBlockState state) {
        return true;
    }

    @Override
    public int getFireSpreadSpeed(MutableBlockState state, World2 world, int x, int y, int z) {
        // Value computed by Container.calcRedstone from the tile entity at this position.
        return Container.calcRedstone(world.getTileEntity(x, y, z));
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        // Always the unlit block's item, whether this instance is lit or not.
        return new ItemStack2(Blocks.UNLIT_REDSTONE_TORCH);
    }

    /**
     * Get the render type for this type of block
     */
    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        Direction p = Direction.byIndex(meta);

        // Vertical indices map to NORTH because FACING is horizontal only; getMetaFromState stores
        // the plain index, so horizontal values round-trip.
        if (p.getAxis() == Axis.Y) {
            p = Direction.NORTH;
        }

        return this.getDefaultState().withPropertyValue(FACING, p);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state) {
        return ((Direction) state.getPropertyValue(FACING)).getIndex();
    }

    /**
     * Returns the blockstate with the given rotation from the passed blockstate.
     */
    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    /**
     * Returns the blockstate with the given mirror of the passed blockstate.
     */
    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror((Direction) state.getPropertyValue(FACING)));
    }

    @Override
    protected StateContainer createStateDefinition() {
        return new StateContainer(this, FACING);
    }
}
