/*
 * Single-slot inventory holding a crafting result together with the recipe that produced it. Every
 * slot call ignores its index and works on slot 0. CraftingResultSlot reads the stored recipe
 * after a take and clears it unless the recipe is dynamic.
 */
package unnamed;

public final class ResultInventory implements ItemInventory {
	private final FilledList<ItemStack2> stacks = FilledList.filled(1, ItemStack2.EMPTY);
	/**
	 * Set through setRecipe; null when no recipe is recorded.
	 */
	private Recipe recipe;

	@Override
	public int getSizeInventory() {
		// Fixed at one, matching the list's size.
		return 1;
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack2 stack : stacks) {
			if (!stack.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	@Override
	public ItemStack2 getStackInSlotRaw(int index) {
		// Any index reads slot 0.
		return stacks.get(0);
	}

	@Override
	public String getName() {
		return "Result";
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
	public ItemStack2 decrStackSizeRaw(int index, int count) {
		// The count is ignored: the whole stack is taken and the slot is left EMPTY.
		return ItemStackHelper.takeStack(stacks, 0);
	}

	@Override
	public ItemStack2 removeStackFromSlotRaw(int index) {
		return ItemStackHelper.takeStack(stacks, 0);
	}

	@Override
	public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
		stacks.set(0, stack);
	}

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	@Override
	public void markDirty() {}

	@Override
	public boolean isUsableByPlayer(EntityPlayer2 player) {
		return true;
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
		stacks.clear();
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
