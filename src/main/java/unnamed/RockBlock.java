/*
 * Plain rock-material block listed in the building blocks creative tab, with no behavior beyond
 * BaseBlock.
 */
package unnamed;

public final class RockBlock extends BaseBlock {

	public RockBlock() {
		super(BlockMaterial.ROCK);
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}
}
