/*
 * Single-stack item whose right click succeeds only when its NBT holds a "Recipes" list (tag type
 * 9); otherwise the tag is logged and FAIL is returned.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

public final class ItemRecipeBook extends BaseItem {

	private static final Logger logger = GameClient.LOGGER;

	public ItemRecipeBook() {
		setMaxStackSize(1);
	}

	@Override
	public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
		ItemStack2 stack = player.getHeldItem(hand);
		NBTTagCompound tag = stack.getTagCompound();
		// Only the server side clears the held slot; stack and tag were read beforehand, so both
		// stay usable below.
		if (!player.world.isRemote) {
			player.setHeldItem(hand, ItemStack2.EMPTY);
		}

		if (tag != null && tag.hasKey("Recipes", 9)) {
			return new ActionResult<>(ActionResultType.SUCCESS, stack);
		} else {
			logger.error("Tag not valid: " + tag);
			return new ActionResult<>(ActionResultType.FAIL, stack);
		}
	}
}
