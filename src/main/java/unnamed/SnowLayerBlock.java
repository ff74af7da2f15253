/*
 * Defines a snow layer that drops snowballs and grows taller with its layers value, a property
 * supplied by the base class. Each step adds 0.0625 to the height: index 0 is 0.125 high and index
 * 7 is 0.5625 high.
 */
package unnamed;

public final class SnowLayerBlock extends AbstractSnowLayerBlock
{
    private static final AxisAlignedBB2[] SNOW_BOUNDS = new AxisAlignedBB2[]{new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.125D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.1875D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.25D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.3125D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.375D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.4375D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D).toImmutable(), new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.5625D, 1.0D).toImmutable()};

    @Override
    protected BaseItem getItemDropped()
    {
        return Items.SNOWBALL;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
    {
        // The layers value indexes SNOW_BOUNDS directly, so it must stay within 0 to 7.
        return SNOW_BOUNDS[((Integer)state.getPropertyValue(getLayersProperty())).intValue()];
    }
}
