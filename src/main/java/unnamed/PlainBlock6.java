/*
 * Plain-material building block with random ticking turned on and no other behavior.
 */
package unnamed;

public final class PlainBlock6 extends BaseBlock {
    public PlainBlock6() {
        super(BlockMaterial.PLAIN);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
}
