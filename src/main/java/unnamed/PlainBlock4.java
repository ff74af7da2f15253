/*
 * A plain organic building block with a fixed crimson map colour.
 */
package unnamed;

public final class PlainBlock4 extends BaseBlock {

	public PlainBlock4() {
		super(BlockMaterial.ORGANIC, MapColorEntry.CRIMSON);
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}
}
