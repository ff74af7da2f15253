/*
 * A rock-material block listed under building blocks that always reports a black map colour.
 */
package unnamed;

public final class PlainBlock3 extends BaseBlock
{
    public PlainBlock3()
    {
        super(BlockMaterial.ROCK);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public MapColorEntry getMapColor(
            final MutableBlockState state,
            final WorldView world,
            final BlockVector vec3)
    {
        return MapColorEntry.BLACK;
    }
}
