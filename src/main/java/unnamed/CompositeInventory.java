/*
 * Joins two inventories into one slot range, with the first inventory's slots followed by the
 * second's. Each slot call is routed by comparing the index with the first inventory's size.
 * Lifecycle calls (markDirty, open, close, clear) go to both parts in order. A custom name from
 * either part is preferred over the fixed name, and a chest-style container is built over the
 * combined view. When one part is null the other fills both positions, so that inventory appears
 * twice in the range.
 */
package unnamed;

public final class CompositeInventory implements InventoryHolder {
	private final String name;
	private final InventoryHolder first;
	private final InventoryHolder second;

	/**
	 * A null part is replaced by the other one before the fields are set; the fields are final, so
	 * this is the only point where they can be normalised.
	 */
	public CompositeInventory(String name, InventoryHolder first, InventoryHolder second) {
		this.name = name;
		if (first == null) {
			first = second;
		}

		if (second == null) {
			second = first;
		}

		this.first = first;
		this.second = second;
	}

	@Override
	public int getSizeInventory() {
		// When both parts are the same inventory, its size is counted twice.
		return first.getSizeInventory() + second.getSizeInventory();
	}

	@Override
	public boolean isEmpty() {
		return first.isEmpty() && second.isEmpty();
	}

	/**
	 * Matches by reference only, not by contents.
	 */
	public boolean containsInventory(ItemInventory inventory) {
		return first == inventory || second == inventory;
	}

	@Override
	public String getName() {
		// The first part's custom name wins, then the second's; the constructor's name is used
		// only when neither part has one.
		if (first.hasCustomName()) return first.getName();
		return second.hasCustomName() ? second.getName() : name;
	}

	@Override
	public boolean hasCustomName() {
		return first.hasCustomName() || second.hasCustomName();
	}

	@Override
	public TextComponent2 getChatName() {
		// A custom name is shown as literal text; otherwise the name is treated as a translation
		// key.
		return hasCustomName() ? new TextComponent(getName()) : new TranslatableComponent(getName());
	}

	@Override
	public ItemStack2 getStackInSlotRaw(int index) {
		// Indices at or past the first part's size go to the second part with that size
		// subtracted. For example, with 27 slots in the first part, index 30 becomes slot 3 of the
		// second part, while index 26 stays in the first.
		return index >= first.getSizeInventory() ? second.getStackInSlotRaw(index - first.getSizeInventory()) : first.getStackInSlotRaw(index);
	}

	@Override
	public ItemStack2 decrStackSizeRaw(int index, int count) {
		return index >= first.getSizeInventory() ? second.decrStackSizeRaw(index - first.getSizeInventory(), count) : first.decrStackSizeRaw(index, count);
	}

	@Override
	public ItemStack2 removeStackFromSlotRaw(int index) {
		return index >= first.getSizeInventory() ? second.removeStackFromSlotRaw(index - first.getSizeInventory()) : first.removeStackFromSlotRaw(index);
	}

	@Override
	public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
		if (index >= first.getSizeInventory()) {
			second.setInventorySlotContentsRaw(index - first.getSizeInventory(), stack);
		} else {
			first.setInventorySlotContentsRaw(index, stack);
		}
	}

	@Override
	public int getInventoryStackLimit() {
		// Only the first part's limit is used, even if the second part's differs.
		return this.first.getInventoryStackLimit();
	}

	@Override
	public void markDirty() {
		first.markDirty();
		second.markDirty();
	}

	@Override
	public boolean isUsableByPlayer(EntityPlayer2 player) {
		// Both parts must allow the player.
		return first.isUsableByPlayer(player) && second.isUsableByPlayer(player);
	}

	@Override
	public void openInventory(EntityPlayer2 player) {
		this.first.openInventory(player);
		this.second.openInventory(player);
	}

	@Override
	public void closeInventory(EntityPlayer2 player) {
		this.first.closeInventory(player);
		this.second.closeInventory(player);
	}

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
	public String getGuiId() {
		return first.getGuiId();
	}

	@Override
	public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
		return new ContainerChest(playerInventory, this, player);
	}

	@Override
	public void clear() {
		first.clear();
		second.clear();
	}
}
