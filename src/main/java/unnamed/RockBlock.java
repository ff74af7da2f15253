package unnamed;

/**
 * Rock block that sets no hardness or sound of its own.
 */
public final class RockBlock extends Block2 {

	public RockBlock() {
		super(BlockType.ROCK);
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}
}
