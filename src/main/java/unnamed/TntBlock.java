/*
 * Keeps an explode flag in metadata bit 0 and handles a right click with flint and steel or a fire
 * charge by replacing itself with air and using up the item, while other clicks go to the
 * superclass. The onBlockExploded override is empty, so an explosion triggers no action from this
 * class.
 */
package unnamed;

public final class TntBlock extends BaseBlock
{
    public static final BooleanStateProperty EXPLODE = BooleanStateProperty.create("explode");

    public TntBlock()
    {
        super(BlockMaterial.TNT);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(EXPLODE, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public void onBlockExploded(World2 world, BlockPos2 pos, MutableBlockState state)
    {
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player,
            Hand hand, Direction facing, float hitX, float hitY, float hitZ)
    {
        // Reads the stack in whichever hand was used for the click.
        ItemStack2 itemstack = player.getHeldItem(hand);

        // The empty check comes first, so only a real held item is compared against the two
        // igniters.
        if (!itemstack.isEmpty() && (itemstack.getItem() == Items.FLINT_AND_STEEL || itemstack.getItem() == Items.FIRE_CHARGE))
        {
            world.setBlockState(x, y, z, Blocks.AIR.getDefaultState(), 11);

            // Flint and steel loses one point of durability through damageItem, while a fire
            // charge is removed one at a time unless the player is in creative mode.
            if (itemstack.getItem() == Items.FLINT_AND_STEEL)
            {
                itemstack.damageItem(1, player);
            }
            else if (!player.capabilities.isCreativeMode)
            {
                itemstack.shrink(1);
            }

            // Returning true marks the click as handled, so the superclass is not consulted.
            return true;
        }
        else
        {
            return super.onBlockActivated(world, x, y, z, state, player, hand, facing, hitX, hitY, hitZ);
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // Only bit 0 is read; for example, meta 3 gives explode = true and meta 2 gives false.
        return this.getDefaultState().withPropertyValue(EXPLODE, Boolean.valueOf((meta & 1) > 0));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        // Encodes the flag as 1 or 0, so getStateFromMeta reads it back unchanged.
        return state.getPropertyValue(EXPLODE).booleanValue() ? 1 : 0;
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, EXPLODE);
    }
}
