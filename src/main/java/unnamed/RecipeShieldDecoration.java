/*
 * Matches a grid holding exactly one banner and one shield, in any slots, with every other slot
 * empty. Slots are checked in order, and the first disqualifying stack ends the match.
 * getCraftingResult always gives EMPTY, so no result item is built here.
 */
package unnamed;

public class RecipeShieldDecoration implements Recipe {

	@Override
	public boolean matches(CraftingInventory inventory, World2 world) {
		ItemStack2 shield = ItemStack2.EMPTY;
		ItemStack2 banner = ItemStack2.EMPTY;

		for (int i = 0; i < inventory.getSizeInventory(); ++i) {
			ItemStack2 stack = inventory.getStackInSlotRaw(i);
			if (!stack.isEmpty()) {
				if (stack.getItem() == Items.BANNER) {
					// A second banner fails the match.
					if (!banner.isEmpty()) {
						return false;
					}

					banner = stack;
				} else {
					// Anything that is neither a banner nor a shield fails.
					if (stack.getItem() != Items.SHIELD) {
						return false;
					}

					// A second shield fails as well.
					if (!shield.isEmpty()) {
						return false;
					}

					// A shield that already carries a BlockEntityTag is rejected.
					if (stack.getTagCompoundEntry("BlockEntityTag") != null) {
						return false;
					}

					shield = stack;
				}
			}
		}

		// Both are needed: a lone shield or a lone banner does not match.
		if (!shield.isEmpty() && !banner.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ItemStack2 getCraftingResult() {
		return ItemStack2.EMPTY;
	}

	@Override
	public FilledList<ItemStack2> getRemainingItems(CraftingInventory inventory) {
		// One entry per slot; only container items are left behind.
		FilledList<ItemStack2> remaining = FilledList.filled(inventory.getSizeInventory(), ItemStack2.EMPTY);

		for (int i = 0; i < remaining.size(); ++i) {
			ItemStack2 stack = inventory.getStackInSlotRaw(i);
			if (stack.getItem().hasContainerItem()) {
				remaining.set(i, new ItemStack2(stack.getItem().getContainerItem2()));
			}
		}

		return remaining;
	}

	@Override
	public boolean isDynamic() {
		return true;
	}

	@Override
	public boolean fitsDimensions(int width, int height) {
		// Any grid with at least two slots, for example 1 by 2.
		return width * height >= 2;
	}
}
