/*
 * Defines a cake that can be eaten in up to seven bites; how much is left drives both its shape
 * and its comparator signal. A right-click calls eatCake, which feeds the player and then either
 * advances the BITES counter or removes the block on the last bite. getBoundingBox and
 * getComparatorInputOverride both read that counter, and BITES is also the metadata value.
 */
package unnamed;

public final class CakeBlock extends BaseBlock
{
    /**
     * Counts the bites already taken, from 0 to 6; it indexes BOUNDS_BY_BITES, so the two must
     * keep matching lengths.
     */
    public static final RangedIntProperty BITES = RangedIntProperty.create("bites", 0, 6);

    /**
     * Each entry moves the west edge in by 0.125 per bite, starting from 0.0625, and leaves the
     * other edges fixed; for example, 3 bites give a minX of 0.4375.
     */
    protected static final AxisAlignedBB2[] BOUNDS_BY_BITES = new AxisAlignedBB2[]{new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.1875D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.3125D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.4375D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.5625D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.6875D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable(), new AxisAlignedBB2(0.8125D, 0.0D, 0.0625D, 0.9375D, 0.5D, 0.9375D).toImmutable()};

    public CakeBlock()
    {
        super(BlockMaterial.CAKE);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(BITES, IntCache.boxInt(0)));
        this.setTickRandomly(true);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
    {
        return BOUNDS_BY_BITES[(Integer)state.getPropertyValue(BITES)];
    }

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

    @Override
    public boolean onBlockActivated(World2 world, int pos_x, int pos_y, int pos_z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hit_x, float hit_y, float hit_z)
    {
        ItemStack2 itemstack = player.getHeldItem(hand);
        // Eating is tried first; even when the player cannot eat, the click still counts as
        // handled if the hand is empty.
        return this.eatCake(world, pos_x, pos_y, pos_z, state, player) || itemstack.isEmpty();
    }

    private boolean eatCake(World2 worldIn, int pos_x, int pos_y, int pos_z, MutableBlockState state, EntityPlayer2 player)
    {
        // canEat(false) gates eating; when it refuses, nothing changes and the caller falls back
        // to the empty-hand test.
        if (!player.canEat(false))
        {
            return false;
        }
        else
        {
            // Food is added before the state changes, so the final bite feeds the player just like
            // the earlier ones.
            player.getFoodStats().addStats(2, 0.1f);
            int i = (Integer)state.getPropertyValue(BITES);

            // Bites 0 to 5 advance the counter; at 6 nothing is left, so the seventh bite replaces
            // the cake with air.
            if (i < 6)
            {
                worldIn.setBlockState(pos_x, pos_y, pos_z, state.withProperty(BITES, i + 1), 3);
            }
            else
            {
                worldIn.setBlockToAir(pos_x, pos_y, pos_z);
            }

            return true;
        }
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        // The block below is tested for a solid material only when the base placement check
        // passes.
        return super.canPlaceBlockAt(worldIn, pos_x, pos_y, pos_z) ? this.hasSolidGround(worldIn, pos_x, pos_y, pos_z) : false;
    }

    private boolean hasSolidGround(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        return worldIn.getBlockState(pos_x, pos_y - 1, pos_z).getMaterial().isSolid();
    }

    @Override
    public ItemStack2 getItem(World2 worldIn, int pos_x, int pos_y, int pos_z, MutableBlockState state)
    {
        // Pick-block always yields a plain cake item, whatever the bite count.
        return new ItemStack2(Items.CAKE);
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(BITES, meta);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return (Integer)state.getPropertyValue(BITES);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, BITES);
    }

    @Override
    public int getComparatorInputOverride(MutableBlockState blockState, World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        // The signal drops by 2 per bite: 0 bites give (7 - 0) * 2 = 14, and 6 bites give 2.
        return (7 - ((Integer)blockState.getPropertyValue(BITES)).intValue()) * 2;
    }

    @Override
    public boolean hasComparatorInputOverride(MutableBlockState state)
    {
        return true;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction face)
    {
        return FaceShapeType.UNDEFINED;
    }
}
