/*
 * Models a fire block whose look, placement rule and smoke depend on the blocks around it. A
 * per-instance map, filled by registerFlammability on the shared Blocks.FIRE instance, records a
 * burn chance for each block; a block counts as flammable when its entry is above zero.
 * getActualState, canPlaceBlockAt and randomDisplayTick each look up neighbouring blocks in that
 * map to decide, respectively, which side flags to set, whether fire may stand at a position, and
 * where to emit smoke. Only AGE round-trips through metadata; the five side flags are recomputed
 * from the world.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.Random;

public final class FireBlock extends BaseBlock
{
    /**
     * AGE is the only property written to and read from metadata, so its 0–15 range is what
     * getMetaFromState and getStateFromMeta exchange.
     */
    public static final RangedIntProperty                   AGE   = RangedIntProperty
            .create("age", IntRanges.RANGE_0_15);
    public static final BooleanStateProperty                NORTH = BooleanStateProperty
            .create("north");
    public static final BooleanStateProperty                EAST  = BooleanStateProperty
            .create("east");
    public static final BooleanStateProperty                SOUTH = BooleanStateProperty
            .create("south");
    public static final BooleanStateProperty                WEST  = BooleanStateProperty
            .create("west");
    public static final BooleanStateProperty                UP    = BooleanStateProperty
            .create("up");
    /**
     * Keys are blocks, values are the first number given to setFlammability. A block that was
     * never registered reads back as 0, the map's default return value, which isFlammable treats
     * as not flammable.
     */
    private final Reference2IntMap<Block2> burnChances = new Reference2IntOpenHashMap();

    @Override
    public MutableBlockState getActualState(final MutableBlockState state, final WorldView world, final int xz,
            final int y,
            final int pos)
    {
        // Fire that is not resting on a top-solid or flammable block below gets one flag per side,
        // each true when the block on that side burns. For example, with a log at pos - 1 and air
        // elsewhere, only NORTH becomes true. If the block below is top-solid or flammable, the
        // default state is returned instead, with AGE 0 and every side flag false.
        return !world.getBlockStateRaw(xz, y - 1, pos).isTopSolid()
                && !this.isFlammable(world, xz, y - 1, pos) ? state.withPropertyValue(FireBlock.NORTH, this
                        .isFlammable(world, xz, y, pos - 1)).withPropertyValue(FireBlock.EAST, this.isFlammable(
                                world, xz + 1, y, pos)).withPropertyValue(FireBlock.SOUTH, this.isFlammable(world,
                                        xz, y, pos + 1)).withPropertyValue(FireBlock.WEST, this.isFlammable(world, xz - 1, y,
                                                pos)).withPropertyValue(FireBlock.UP, this
                                                        .isFlammable(world, xz, y + 1, pos))
                        : this.getDefaultState();
    }

    public FireBlock()
    {
        super(BlockMaterial.FIRE);
        // Every property listed in createBlockState gets a starting value here: age 0 and no
        // flammable sides.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FireBlock.AGE, Integer.valueOf(0))
                .withPropertyValue(FireBlock.NORTH, Boolean.FALSE).withPropertyValue(FireBlock.EAST, Boolean.FALSE)
                .withPropertyValue(FireBlock.SOUTH, Boolean.FALSE).withPropertyValue(FireBlock.WEST, Boolean.FALSE)
                .withPropertyValue(FireBlock.UP, Boolean.FALSE));
        // Random ticking marks this block for the world's random tick updates, on top of its
        // per-frame display ticks.
        this.setTickRandomly(true);
    }

    public static void registerFlammability()
    {
        // Reads the shared Blocks.FIRE instance, so it must run after that field is set. The
        // entries land in that instance's map, which is the one randomDisplayTick queries.
        final FireBlock fireblock = Blocks.FIRE;
        fireblock.setFlammability(Blocks.PLANKS, 5, 20);
        fireblock.setFlammability(Blocks.DOUBLE_WOODEN_SLAB, 5, 20);
        fireblock.setFlammability(Blocks.WOODEN_SLAB, 5, 20);
        fireblock.setFlammability(Blocks.OAK_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.SPRUCE_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.BIRCH_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.JUNGLE_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.DARK_OAK_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.ACACIA_FENCE_GATE, 5, 20);
        fireblock.setFlammability(Blocks.OAK_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.SPRUCE_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.BIRCH_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.JUNGLE_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.DARK_OAK_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.ACACIA_FENCE, 5, 20);
        fireblock.setFlammability(Blocks.OAK_STAIRS, 5, 20);
        fireblock.setFlammability(Blocks.BIRCH_STAIRS, 5, 20);
        fireblock.setFlammability(Blocks.SPRUCE_STAIRS, 5, 20);
        fireblock.setFlammability(Blocks.JUNGLE_STAIRS, 5, 20);
        fireblock.setFlammability(Blocks.ACACIA_STAIRS, 5, 20);
        fireblock.setFlammability(Blocks.DARK_OAK_STAIRS, 5, 20);
        // Only the first number is kept, so logs are stored with a burn chance of 5 and leaves
        // further down with 30.
        fireblock.setFlammability(Blocks.LOG, 5, 5);
        fireblock.setFlammability(Blocks.LOG2, 5, 5);
        fireblock.setFlammability(Blocks.LEAVES, 30, 60);
        fireblock.setFlammability(Blocks.LEAVES2, 30, 60);
        fireblock.setFlammability(Blocks.BOOKSHELF, 30, 20);
        fireblock.setFlammability(Blocks.TNT, 15, 100);
        fireblock.setFlammability(Blocks.TALLGRASS, 60, 100);
        fireblock.setFlammability(Blocks.DOUBLE_PLANT, 60, 100);
        fireblock.setFlammability(Blocks.YELLOW_FLOWER, 60, 100);
        fireblock.setFlammability(Blocks.RED_FLOWER, 60, 100);
        fireblock.setFlammability(Blocks.DEADBUSH, 60, 100);
        fireblock.setFlammability(Blocks.WOOL, 30, 60);
        fireblock.setFlammability(Blocks.VINE, 15, 100);
        fireblock.setFlammability(Blocks.COAL_BLOCK, 5, 5);
        fireblock.setFlammability(Blocks.HAY_BLOCK, 60, 20);
        fireblock.setFlammability(Blocks.CARPET, 60, 20);
    }

    /**
     * Sets the burn chance for the given block; only the first value is stored.
     */
    public void setFlammability(
            final Block2 blockIn,
            final int encouragement,
            final int flammability)
    {
        // A repeated put for the same block replaces the earlier value. The flammability argument
        // is not read.
        this.burnChances.put(blockIn, encouragement);
    }

    /**
     * Returns the collision box of this block.
     */
    @Override
    public AxisAlignedBB2 getShape(
            final MutableBlockState state,
            final WorldView world,
            final int z,
            final int y,
            final int pos)
    {
        return NULL_AABB;
    }

    /**
     * Used to determine ambient occlusion and culling when rebuilding chunks for render
     */
    @Override
    public boolean isFullCube(
            final MutableBlockState state)
    {
        return false;
    }

    /**
     * Returns true if the block is an opaque cube
     */
    @Override
    public boolean isOpaqueCube(
            final MutableBlockState state)
    {
        return false;
    }

    @Override
    public int getTickRate(
            final World2 world)
    {
        return 30;
    }

    /**
     * Returns the burn chance stored for the given block.
     *
     * @param blockIn
     */
    private int getFlammability(
            final Block2 blockIn)
    {
        // An unregistered block yields 0 here, not an exception.
        return this.burnChances.getInt(blockIn);
    }

    /**
     * Stops at the first neighbour, in Direction.VALUES order, whose block has a positive burn
     * chance. It returns false only after every direction has been checked.
     */
    private boolean hasFlammableNeighbour(
            final World2 world,
            final int xz,
            final int y,
            final int pos)
    {
        for (final Direction facing : Direction.VALUES)
        {
            if (this.isFlammable(world, xz + facing.getXOffset(),
                    y + facing.getYOffset(), pos + facing.getZOffset()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Unpacks the vector into the int overload, so both overloads share one check.
     */
    private boolean hasFlammableNeighbour(
            final World2 world,
            final BlockVector pos)
    {
        return this.hasFlammableNeighbour(world, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isCollidable()
    {
        return false;
    }

    public boolean isFlammable(
            final WorldView world,
            final int xz,
            final int y,
            final int pos)
    {
        // Only the owner block of the raw state is looked up, so every state of a registered block
        // is treated the same.
        return this.getFlammability(world.getBlockStateRaw(xz, y, pos).getOwnerBlock()) > 0;
    }

    public boolean isFlammable(
            final WorldView world,
            final BlockVector pos)
    {
        return this.isFlammable(world, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean canPlaceBlockAt(
            final World2 world,
            final int xz,
            final int y,
            final int pos)
    {
        // Fire may stand on a top-solid surface, or float next to anything in the burn map.
        // Without either, placement is refused.
        return world.getBlockStateRaw(xz, y - 1, pos).isTopSolid()
                || this.hasFlammableNeighbour(world, xz, y, pos);
    }

    @Override
    public void randomDisplayTick(
            final MutableBlockState state,
            final World2 world,
            final int xz,
            final int y,
            final int pos,
            final Random rand)
    {
        // The sound has a 1-in-24 chance each display tick and plays at the block centre. Its
        // volume ranges over 1.0–2.0 and its pitch over 0.3–1.0.
        if (rand.nextInt(24) == 0)
        {
            world.playSound(xz + 0.5F, y + 0.5F, pos + 0.5F, SoundEvents.BLOCK_FIRE_AMBIENT, SoundCategory.BLOCKS,
                    1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
        }

        // The same support test as getActualState decides between smoke on burning faces and smoke
        // in the block's upper half.
        if (!world.getBlockStateRaw(xz, y - 1, pos).isTopSolid()
                && !Blocks.FIRE.isFlammable(world, xz, y - 1, pos))
        {
            // Uses Blocks.FIRE rather than this, so the lookups always go through the registered
            // map.
            if (Blocks.FIRE.isFlammable(world, xz - 1, y, pos))
            {
                for (int j = 0; j < 2; ++j)
                {
                    // The multiplier is 0.1F widened to double, so each puff stays within about
                    // 0.1 of the west face. For example, xz = 10 with a draw of 0.5 gives x ≈
                    // 10.05.
                    final double d0 = xz + rand.nextDouble() * 0.10000000149011612D;
                    final double d6 = y + rand.nextDouble();
                    final double d12 = pos + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d0, d6, d12, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.FIRE.isFlammable(world, xz + 1, y, pos))
            {
                for (int k = 0; k < 2; ++k)
                {
                    // Subtracting from xz + 1 keeps the puffs just inside the east face, between
                    // about xz + 0.9 and xz + 1.
                    final double d1 = xz + 1 - rand.nextDouble() * 0.10000000149011612D;
                    final double d7 = y + rand.nextDouble();
                    final double d13 = pos + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d1, d7, d13, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.FIRE.isFlammable(world, xz, y, pos - 1))
            {
                for (int l = 0; l < 2; ++l)
                {
                    final double d2 = xz + rand.nextDouble();
                    final double d8 = y + rand.nextDouble();
                    // The thin offset is on pos here, so these puffs hug the face at pos.
                    final double d14 = pos + rand.nextDouble() * 0.10000000149011612D;
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d2, d8, d14, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.FIRE.isFlammable(world, xz, y, pos + 1))
            {
                for (int i1 = 0; i1 < 2; ++i1)
                {
                    final double d3 = xz + rand.nextDouble();
                    final double d9 = y + rand.nextDouble();
                    // Mirrors the east case on the pos axis, keeping the puffs just inside the
                    // face at pos + 1.
                    final double d15 = pos + 1 - rand.nextDouble() * 0.10000000149011612D;
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d3, d9, d15, 0.0D, 0.0D, 0.0D);
                }
            }

            if (Blocks.FIRE.isFlammable(world, xz, y + 1, pos))
            {
                for (int j1 = 0; j1 < 2; ++j1)
                {
                    final double d4 = xz + rand.nextDouble();
                    // The thin band sits just below the top, at y + 1, where a flammable block
                    // lies above.
                    final double d10 = y + 1 - rand.nextDouble() * 0.10000000149011612D;
                    final double d16 = pos + rand.nextDouble();
                    world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d4, d10, d16, 0.0D, 0.0D, 0.0D);
                }
            }
        } else
        {
            for (int k1 = 0; k1 < 3; ++k1)
            {
                final double d5 = xz + rand.nextDouble();
                // When supported, three puffs start between y + 0.5 and y + 1.0. For example, a
                // draw of 0.2 gives y + 0.6.
                final double d11 = y + rand.nextDouble() * 0.5D + 0.5D;
                final double d17 = pos + rand.nextDouble();
                world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, d5, d11, d17, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public MapColorEntry getMapColor(
            final MutableBlockState blockState,
            final WorldView worldIn,
            final BlockVector pos)
    {
        return MapColorEntry.TNT;
    }

    /**
     * Render layer this block is drawn in.
     */
    @Override
    public BlockRenderLayer getBlockLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(final int meta)
    {
        // The whole meta value becomes the age, and the side flags stay false until getActualState
        // fills them in.
        return this.getDefaultState().withPropertyValue(FireBlock.AGE, Integer.valueOf(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(final MutableBlockState state)
    {
        // Only age is encoded. Side flags are dropped here because getActualState rebuilds them
        // from neighbours.
        return state.getPropertyValue(FireBlock.AGE).intValue();
    }

    @Override
    public StateContainer createBlockState()
    {
        // AGE and all five side flags are declared, which the constructor and getActualState both
        // depend on.
        return new StateContainer(this, new StateProperty[] { FireBlock.AGE, FireBlock.NORTH, FireBlock.EAST,
                FireBlock.SOUTH, FireBlock.WEST, FireBlock.UP });
    }

    /**
     * Get the {@link FaceShapeType} of the given face at the given location.
     *
     * @param world the world
     * @param state the block state
     * @param z
     * @param y
     * @param pos
     * @param face the queried face
     */
    @Override
    public FaceShapeType getBlockFaceShape(
            final WorldView world,
            final MutableBlockState state,
            final int z,
            final int y,
            final int pos,
            final Direction face)
    {
        return FaceShapeType.UNDEFINED;
    }
}
