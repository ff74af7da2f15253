/*
 * Output slot of the crafting grid: it refuses placed items and counts how many results the player
 * takes. On a take it reports that count to the stack, consumes one item from each filled grid
 * slot and puts back any leftovers the recipe returns. Its inventory must be a ResultInventory,
 * whose cached recipe is dropped after a take unless the recipe is dynamic.
 */
package unnamed;

public final class CraftingResultSlot extends InventorySlot {
	private final CraftingInventory craftMatrix;
	private final EntityPlayer2 player;
	/**
	 * Results taken since the last onTake; reset to zero there.
	 */
	private int craftedAmount;

	public CraftingResultSlot(EntityPlayer2 player, CraftingInventory craftMatrix, ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
		this.player = player;
		this.craftMatrix = craftMatrix;
	}

	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return false;
	}

	@Override
	public ItemStack2 decrStackSize2(int amount) {
		if (this.hasItem()) {
			// Counts only what will really be removed: asking for 64 from a slot holding 4 adds 4.
			craftedAmount += Math.min(amount, this.getSlotStack().getCount());
		}

		return super.decrStackSize2(amount);
	}

	@Override
	protected void onCrafting(ItemStack2 stack, int amount) {
		craftedAmount += amount;
		onTake(stack);
	}

	@Override
	protected void onCraftingIncrement(int amount) {
		craftedAmount += amount;
	}

	@Override
	protected void onTake(ItemStack2 stack) {
		if (craftedAmount > 0) {
			stack.onCrafting(player.world, player, craftedAmount);
		}

		craftedAmount = 0;

		// The cast fails for any other inventory type.
		ResultInventory result = (ResultInventory) inventory;
		Recipe recipe = result.getRecipe();
		if (recipe != null && !recipe.isDynamic()) {
			result.setRecipe(null);
		}
	}

	@Override
	public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack) {
		onTake(stack);

		// Leftovers are indexed like the grid's slots.
		FilledList<ItemStack2> remaining = VanillaRecipes.getRemainingItems(craftMatrix, player.world);

		for (int i = 0; i < remaining.size(); i++) {
			ItemStack2 inSlot = craftMatrix.getStackInSlotRaw(i);
			ItemStack2 remainder = remaining.get(i);

			if (!inSlot.isEmpty()) {
				// Taking one item here also makes the grid notify its container.
				craftMatrix.decrStackSizeRaw(i, 1);
				inSlot = craftMatrix.getStackInSlotRaw(i);
			}

			if (!remainder.isEmpty()) {
				if (inSlot.isEmpty()) {
					craftMatrix.setInventorySlotContentsRaw(i, remainder);
				} else if (ItemStack2.areItemsEqual(inSlot, remainder) && ItemStack2.areItemStackTagsEqual(inSlot, remainder)) {
					remainder.grow(inSlot.getCount());
					craftMatrix.setInventorySlotContentsRaw(i, remainder);
				} else if (!this.player.inventory.addItemStackToInventory(remainder)) {
					this.player.dropItem(remainder, false);
				}
			}
		}

		return stack;
	}
}
