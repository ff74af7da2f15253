/*
 * Holds a width-by-height crafting grid as a flat list of stacks and tells its owning container
 * whenever the grid's contents change, so the result can be recomputed. Slots are stored row by
 * row, so grid cell (x, y) maps to index x + y * width.
 */
package unnamed;

public final class CraftingInventory implements ItemInventory {
	private final FilledList<ItemStack2> stacks;
	private final int width;
	private final int height;
	/**
	 * Receives onCraftMatrixChanged after a split or a set; removeStackFromSlotRaw and clear do
	 * not call it.
	 */
	private final Container eventHandler;

	public CraftingInventory(Container eventHandler, int width, int height) {
		// Every slot starts as ItemStack2.EMPTY.
		this.stacks = FilledList.filled(width * height, ItemStack2.EMPTY);
		this.eventHandler = eventHandler;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getSizeInventory() {
		return stacks.size();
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
		// Indices past the end give EMPTY instead of failing; negative ones go straight to the
		// list.
		return index >= this.getSizeInventory() ? ItemStack2.EMPTY : stacks.get(index);
	}

	public ItemStack2 getStackInGrid(int x, int y) {
		// For a grid 3 wide, cell (2, 1) reads slot 2 + 1 * 3 = 5. Coordinates rejected by the
		// bounds check give EMPTY.
		return x >= 0 && x < width && y >= 0 && y <= height ? getStackInSlotRaw(x + y * width) : ItemStack2.EMPTY;
	}

	@Override
	public String getName() {
		return "container.crafting";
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
	public ItemStack2 removeStackFromSlotRaw(int index) {
		return ItemStackHelper.takeStack(stacks, index);
	}

	@Override
	public ItemStack2 decrStackSizeRaw(int index, int count) {
		// The container is notified only when something was actually taken, so splitting an empty
		// slot or asking for a zero count stays silent.
		ItemStack2 split = ItemStackHelper.splitStack(stacks, index, count);

		if (!split.isEmpty()) {
			eventHandler.onCraftMatrixChanged(this);
		}

		return split;
	}

	@Override
	public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
		// Notifies on every write, even when the same stack is put back.
		stacks.set(index, stack);
		eventHandler.onCraftMatrixChanged(this);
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

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Passes every slot, empty ones included, to the counter in slot order.
	 */
	public void fillStackedContents(ItemCounter counter) {
		for (ItemStack2 stack : this.stacks) {
			counter.add(stack);
		}
	}
}
