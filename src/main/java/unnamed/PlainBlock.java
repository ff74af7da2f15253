package unnamed;

/**
 * Rock-material block with no behaviour beyond its creative tab.
 */
public final class PlainBlock extends Block2 {

    public PlainBlock() {
        super(BlockType.ROCK);
        setCreativeTab(CreativeTabs.MISC);
    }

}
