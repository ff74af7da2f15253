/*
 * A rock-material block whose only setting is the MISC creative tab.
 */
package unnamed;

public final class PlainBlock extends BaseBlock {

    public PlainBlock() {
        super(BlockMaterial.ROCK);
        setCreativeTab(CreativeTabs.MISC);
    }

}
