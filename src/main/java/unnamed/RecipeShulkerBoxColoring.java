/*
 * Matches exactly one shulker box and one dye, in any slots, with nothing else in the grid. The
 * result is always EMPTY, and only container items are handed back.
 */
package unnamed;

public class RecipeShulkerBoxColoring implements Recipe {

	@Override
	public boolean matches(CraftingInventory inventory, World2 world) {
		int shulkerBoxes = 0;
		int dyes = 0;

		for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
			ItemStack2 stack = inventory.getStackInSlotRaw(slot);
			if (!stack.isEmpty()) {
				// A stack counts as a shulker box when its item maps to a ShulkerBoxBlock.
				if (BaseBlock.getBlockFromItem(stack.getItem()) instanceof ShulkerBoxBlock) {
					++shulkerBoxes;
				} else {
					// Anything that is neither a shulker box nor a dye fails.
					if (stack.getItem() != Items.DYE) {
						return false;
					}

					// Example: a box and two dyes fail at the second dye, when dyes becomes 2.
					++dyes;
				}

				// Checked after each stack, so a second box or dye fails at once.
				if (dyes > 1 || shulkerBoxes > 1) {
					return false;
				}
			}
		}

		// Needs exactly one shulker box and one dye.
		return shulkerBoxes == 1 && dyes == 1;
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
		// Any grid with at least two slots, for example 2 by 1.
		return width * height >= 2;
	}
}
