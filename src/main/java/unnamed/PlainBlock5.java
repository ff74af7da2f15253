/*
 * A building block whose map colour is snow for every state and position. It is listed in the
 * building blocks creative tab.
 */
package unnamed;

public final class PlainBlock5 extends BaseBlock {
    public PlainBlock5(BlockMaterial material) {
        super(material);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        return MapColorEntry.SNOW;
    }

}
