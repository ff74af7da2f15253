/*
 * An ore block of rock material in the building blocks tab; pick-block gives a plain stack of the
 * block, and the harvest damage value is the blue dye's for the lapis ore instance and 0 for every
 * other instance.
 */
package unnamed;

public final class OreBlock extends BaseBlock
{
    public OreBlock()
    {
        // Without an argument, the map color is the one of the rock material.
        this(BlockMaterial.ROCK.getMapColorEntry());
    }

    public OreBlock(
            final MapColorEntry mapColor)
    {
        // The material is always rock; only the map colour differs between instances.
        super(BlockMaterial.ROCK, mapColor);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public ItemStack2 getPickBlock(
            final World2 world,
            final int x,
            final int y,
            final int z,
            final MutableBlockState state)
    {
        // Pick-block gives the plain item without a damage value.
        return new ItemStack2(this);
    }

    /**
     * Gets the meta value of the item that this block should drop on harvest.
     *
     * @param state
     */
    @Override
    public int getDamageValue(
            final MutableBlockState state)
    {
        // Only the lapis ore instance drops the blue dye damage value; every other instance drops
        // 0.
        return this == Blocks.LAPIS_ORE ? EnumDyeColor.BLUE.getDyeDamage() : 0;
    }
}
