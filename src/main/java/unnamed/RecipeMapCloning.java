/*
 * Dynamic crafting recipe that matches exactly one filled map plus at least one empty map and
 * nothing else in the grid. It needs a grid of at least 3 by 3 and leaves each ingredient's
 * container item in its slot.
 */
package unnamed;

public final class RecipeMapCloning implements Recipe {

	@Override
	public boolean matches(CraftingInventory inventory, World2 world) {
		int paperCount = 0;
		ItemStack2 mapStack = ItemStack2.EMPTY;

		// Any item other than a filled or empty map, or a second filled map, rejects the grid at
		// once; e.g. one filled map and two empty maps give paperCount 2 and a match.
		for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
			ItemStack2 stack = inventory.getStackInSlotRaw(slot);
			if (!stack.isEmpty()) {
				if (stack.getItem() == Items.FILLED_MAP) {
					if (!mapStack.isEmpty()) {
						return false;
					}

					mapStack = stack;
				} else {
					if (stack.getItem() != Items.MAP) {
						return false;
					}

					++paperCount;
				}
			}
		}

		return !mapStack.isEmpty() && paperCount > 0;
	}

	@Override
	public ItemStack2 getCraftingResult() {
		return ItemStack2.EMPTY;
	}

	@Override
	public FilledList<ItemStack2> getRemainingItems(CraftingInventory inventory) {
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
		return width >= 3 && height >= 3;
	}
}
