/*
 * Three-slot trading inventory: slots 0 and 1 hold the offered items, and slot 2 shows what the
 * merchant gives for them. A change to an input slot, a change of the selected offer or a call to
 * markDirty recomputes the result. The recompute looks up a matching offer from the owner,
 * remembers it in recipeUsed and reports the shown result back to the owner. Only the owner's
 * current customer may use the inventory.
 */
package unnamed;

public final class MerchantInventory implements ItemInventory {
	private final Merchant owner;
	private final FilledList<ItemStack2> slots = FilledList.filled(3, ItemStack2.EMPTY);
	private final EntityPlayer2 player;
	/**
	 * Offer behind the stack in slot 2, or null when none matches; reset at the start of each
	 * updateResult.
	 */
	private MerchantRecipe recipeUsed;
	/**
	 * Offer index passed to findRecipe.
	 */
	private int selectedIndex;

	public MerchantInventory(EntityPlayer2 player, Merchant owner) {
		this.player = player;
		this.owner = owner;
	}

	@Override
	public int getSizeInventory() {
		return this.slots.size();
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack2 stack : this.slots) {
			if (!stack.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	@Override
	public ItemStack2 getStackInSlotRaw(int index) {
		return this.slots.get(index);
	}

	@Override
	public ItemStack2 decrStackSizeRaw(int index, int count) {
		ItemStack2 stack = this.slots.get(index);
		// A non-empty result slot gives up its whole stack, whatever count was asked for.
		if (index == 2 && !stack.isEmpty()) {
			return ItemStackHelper.splitStack(this.slots, index, stack.getCount());
		} else {
			ItemStack2 split = ItemStackHelper.splitStack(this.slots, index, count);

			// Only an actual removal from an input slot triggers a recompute.
			if (!split.isEmpty() && this.isInputSlot(index)) {
				updateResult();
			}

			return split;
		}
	}

	private boolean isInputSlot(int index) {
		return index == 0 || index == 1;
	}

	@Override
	public ItemStack2 removeStackFromSlotRaw(int index) {
		return ItemStackHelper.takeStack(this.slots, index);
	}

	@Override
	public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
		this.slots.set(index, stack);
		// The stack is stored first and then trimmed in place, so an 80-item stack ends up as 64
		// both in the slot and in the caller's object.
		if (!stack.isEmpty() && stack.getCount() > this.getInventoryStackLimit()) {
			stack.setCount(this.getInventoryStackLimit());
		}

		// Writing slot 2 does not recompute, which keeps updateResult's own writes to slot 2 from
		// recursing.
		if (this.isInputSlot(index)) {
			updateResult();
		}
	}

	@Override
	public String getName() {
		return "mob.villager";
	}

	@Override
	public boolean hasCustomName() {
		return false;
	}

	@Override
	public TextComponent2 getChatName() {
		return hasCustomName() ? new TextComponent(getName()) : new TranslatableComponent(getName());
	}

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	@Override
	public boolean isUsableByPlayer(EntityPlayer2 player) {
		// Compared by reference with the owner's current customer.
		return this.owner.getCustomer() == player;
	}

	@Override
	public void openInventory(EntityPlayer2 player) {}

	@Override
	public void closeInventory(EntityPlayer2 player) {}

	@Override
	public boolean isItemValidForSlotRaw(int index, ItemStack2 stack) {
		return true;
	}

	@Override
	public void markDirty() {
		updateResult();
	}

	public void updateResult() {
		this.recipeUsed = null;
		ItemStack2 first = this.slots.get(0);
		ItemStack2 second = this.slots.get(1);
		// A lone item in slot 1 is treated as the first input.
		if (first.isEmpty()) {
			first = second;
			second = ItemStack2.EMPTY;
		}

		if (first.isEmpty()) {
			this.setInventorySlotContentsRaw(2, ItemStack2.EMPTY);
		} else {
			MerchantRecipeList recipes = this.owner.getOffers(player);
			// With no recipe list, slot 2 keeps its old contents, but it is still passed to
			// onSellingItem.
			if (recipes != null) {
				MerchantRecipe recipe = recipes.findRecipe(first, second, this.selectedIndex);
				if (recipe != null && !recipe.isOutOfStock()) {
					this.recipeUsed = recipe;
					this.setInventorySlotContentsRaw(2, recipe.getSellItem().copy());
				} else if (!second.isEmpty()) {
					recipe = recipes.findRecipe(second, first, this.selectedIndex);
					if (recipe != null && !recipe.isOutOfStock()) {
						this.recipeUsed = recipe;
						this.setInventorySlotContentsRaw(2, recipe.getSellItem().copy());
					} else {
						this.setInventorySlotContentsRaw(2, ItemStack2.EMPTY);
					}
				} else {
					this.setInventorySlotContentsRaw(2, ItemStack2.EMPTY);
				}
			}

			// Runs whenever an input is present, even when slot 2 was just emptied.
			this.owner.onSellingItem(this.getStackInSlotRaw(2));
		}

	}

	public MerchantRecipe getRecipeUsed() {
		return this.recipeUsed;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.updateResult();
	}

	@Override
	public int getField(int id) {
		return 0;
	}

	@Override
	public void setField(int id, int value) {}

	@Override
	public int getFieldCount() {
		return 0;
	}

	@Override
	public void clear() {
		slots.clear();
	}
}
