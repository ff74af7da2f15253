/*
 * Tools-tab item whose block use reports SUCCESS on a fence and PASS on anything else, without
 * changing the world.
 */
package unnamed;

public final class LeadItem extends BaseItem {

	public LeadItem() {
		setCreativeTab(CreativeTabs.TOOLS);
	}

	@Override
	public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		return !(world.getBlockState(pos).getBlock() instanceof FenceBlock) ? ActionResultType.PASS : ActionResultType.SUCCESS;
	}
}
