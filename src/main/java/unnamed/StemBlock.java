/*
 * Models a plant stem tied to one fruit block. AGE 0 to 7 sets its box height and whether it can
 * still grow, and at full age getActualState points FACING toward an adjacent fruit block. Only
 * AGE is kept in meta; FACING is rebuilt from the neighbours on each getActualState call. The stem
 * stands only on farmland and drops seeds when its fruit block is the pumpkin or the melon.
 */
package unnamed;

public final class StemBlock extends BushBlock implements Fertilizable
{
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_7);
    public static final DirectionProperty FACING = TorchBlock2.FACING;
    private final Block2 connectedBlock;
    /**
     * Indexed by AGE. Each box is the centred 0.375 to 0.625 column, (age+1)/8 tall, so age 3
     * reaches y 0.5 and age 7 the full block height.
     */
    protected static final AxisAlignedBB2[] AGE_BOXES = new AxisAlignedBB2[] {new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.125D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.25D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.375D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.5D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.625D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.75D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 0.875D, 0.625D).toImmutable(), new AxisAlignedBB2(0.375D, 0.0D, 0.375D, 0.625D, 1.0D, 0.625D).toImmutable()};

    public StemBlock(Block2 fruit)
    {
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(AGE, IntCache.boxInt(0)).withPropertyValue(FACING, Direction.UP));
        this.connectedBlock = fruit;
        // Random ticks are enabled. With no creative tab set, the stem appears in no tab.
        this.setTickRandomly(true);
        this.setCreativeTab((CreativeTabs)null);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return AGE_BOXES[state.getPropertyValue(AGE).intValue()];
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, WorldView world, int x, int y, int z)
    {
        // FACING is reset to UP first, so a stem whose fruit was removed points up again. Only at
        // age exactly 7 does the first horizontal neighbour holding connectedBlock, in
        // DirectionPlane.HORIZONTAL order, set the facing.
        int i = state.getPropertyValue(AGE);
        MutableBlockState blockstate = state.withPropertyValue(FACING, Direction.UP);

        for (Direction enumfacing : DirectionPlane.HORIZONTAL.getDirections())
        {
            if (world.getBlockStateRaw(x + enumfacing.getXOffset(), y + enumfacing.getYOffset(), z + enumfacing.getZOffset()).getOwnerBlock() == this.connectedBlock && i == 7)
            {
                blockstate = blockstate.withPropertyValue(FACING, enumfacing);
                break;
            }
        }

        return blockstate;
    }

    @Override
    protected boolean canPlantOn(MutableBlockState state)
    {
        return state.getOwnerBlock() == Blocks.FARMLAND;
    }

    /**
     * Any other fruit block yields null, which getDrops turns into an empty drop.
     */
    protected BaseItem getFruitItem()
    {
        if (this.connectedBlock == Blocks.PUMPKIN)
        {
            return Items.PUMPKIN_SEEDS;
        }
        else
        {
            return this.connectedBlock == Blocks.MELON ? Items.MELON_SEEDS : null;
        }
    }

    @Override
    public ItemStack2 getDrops(World2 world, int x, int y, int z, MutableBlockState state)
    {
        BaseItem item = this.getFruitItem();
        return item == null ? ItemStack2.EMPTY : new ItemStack2(item);
    }

    @Override
    public boolean canGrow(World2 worldIn, BlockVector pos, MutableBlockState state, boolean isClient)
    {
        // Returns false only at the maximum age of 7.
        return state.getPropertyValue(AGE).intValue() != 7;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // Meta is taken directly as AGE. FACING stays UP until getActualState recomputes it.
        return this.getDefaultState().withPropertyValue(AGE, IntCache.boxInt(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return state.getPropertyValue(AGE);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, AGE, FACING);
    }
}
