/*
 * Ice whose state carries an age from 0 to 3, kept directly as the block's metadata. The
 * constructor starts every block at age 0, createBlockState registers AGE as the only property,
 * and the two metadata methods map ages 0 to 3 onto metadata 0 to 3 and back unchanged.
 */
package unnamed;

public final class FrostedIceBlock extends IceBlock
{
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_3);

    public FrostedIceBlock()
    {
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(AGE, 0));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        // The age is the metadata, so it never leaves 0 to 3.
        return (Integer)state.getPropertyValue(AGE);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // Clamps out-of-range meta into the 0 to 3 age range, so meta 7 becomes age 3 and a
        // negative meta becomes 0.
        return this.getDefaultState().withProperty(AGE, MathHelper.clamp(meta, 0, 3));
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, AGE);
    }

    @Override
    public ItemStack2 getItem(World2 world, int pos_x, int pos_y, int pos_z, MutableBlockState state)
    {
        // Picking this block yields no item.
        return ItemStack2.EMPTY;
    }
}
