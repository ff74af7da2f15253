/*
 * Presents one index of an inventory as a slot, with hooks that result slots override to count and
 * report crafted items. It also implements the client API Slot: stacks are converted between the
 * API type and ItemStack2 through Adapters, and each API call is routed to the matching internal
 * method.
 */
package unnamed;

import dev.xdark.clientapi.inventory.Slot;
import dev.xdark.clientapi.item.ItemStack;

public class InventorySlot implements Slot {
	/**
	 * Fixed index into inventory, used by every read and write through this slot.
	 */
	private final int index;
	public final ItemInventory inventory;
	public int displayOrder;
	public int xPos;
	public int yPos;

	public InventorySlot(ItemInventory inventory, int index, int xPos, int yPos) {
		this.inventory = inventory;
		this.index = index;
		this.xPos = xPos;
		this.yPos = yPos;
	}

	/**
	 * Only an increase in count triggers onCrafting: going from 2 to 5 items reports 3, while a
	 * decrease or an equal count reports nothing.
	 */
	public void onSwapCraft(ItemStack2 oldStack, ItemStack2 newStack) {
		int difference = newStack.getCount() - oldStack.getCount();
		if (difference > 0) {
			onCrafting(newStack, difference);
		}
	}

	/**
	 * The hooks do nothing here; result slots override them to track the crafted count.
	 */
	protected void onCrafting(ItemStack2 stack, int amount) {

	}

	protected void onCraftingIncrement(int amount) {

	}

	protected void onTake(ItemStack2 stack) {

	}

	/**
	 * The base slot only marks the inventory dirty and returns the stack unchanged.
	 */
	public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack) {
		onSlotChanged();
		return stack;
	}

	public boolean isItemValid(ItemStack2 stack) {
		return true;
	}

	public ItemStack2 getSlotStack() {
		return inventory.getStackInSlotRaw(index);
	}

	public boolean hasItem() {
		return !getSlotStack().isEmpty();
	}

	public void putStackInSlot(ItemStack2 stack) {
		inventory.setInventorySlotContentsRaw(index, stack);
		// Writes through the inventory's raw setter, then marks it dirty.
		onSlotChanged();
	}

	public void onSlotChanged() {
		inventory.markDirty();
	}

	public int getSlotStackLimit() {
		return inventory.getInventoryStackLimit();
	}

	public int getItemStackLimit2(ItemStack2 stack) {
		// Ignores the stack by default; FuelSlot narrows the limit for buckets.
		return getSlotStackLimit();
	}

	public String getSlotTexture() {
		return null;
	}

	public ItemStack2 decrStackSize2(int amount) {
		return inventory.decrStackSizeRaw(index, amount);
	}

	/**
	 * The inventory is matched by reference, the index by value.
	 */
	public boolean isSameInventoryAndIndex(ItemInventory inv, int idx) {
		return inv == inventory && idx == index;
	}

	public boolean canTakeStack(EntityPlayer2 player) {
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	private ItemStack2 getStackFromInventory() {
		return getSlotStack();
	}

	private ItemStack2 takeStackInternal(int amount) {
		return decrStackSize2(amount);
	}

	@Override
	public ItemStack getStack() {
		// The converted stack is cast to the API stack type.
		return (ItemStack) Adapters.adapt(getStackFromInventory());
	}

	@Override
	public boolean hasStack() {
		return hasItem();
	}

	@Override
	public void putStack(ItemStack stack) {
		putStackInSlot((ItemStack2) Adapters.adapt(stack));
	}

	@Override
	public int getItemStackLimit(ItemStack stack) {
		return getItemStackLimit2((ItemStack2) Adapters.adapt(stack));
	}

	@Override
	public ItemStack decrStackSize(int i) {
		return (ItemStack) Adapters.adapt(takeStackInternal(i));
	}

	@Override
	public int getSlotNumber() {
		return index;
	}
}
