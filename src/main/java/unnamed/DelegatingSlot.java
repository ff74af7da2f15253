/*
 * Wraps an existing slot under a new index in the same inventory, placed at position 0, 0. It
 * forwards nearly every slot query and action to the wrapped slot, so its content, stack limits,
 * texture and take rules all come from that slot.
 */
package unnamed;

final class DelegatingSlot extends InventorySlot
{

	final InventorySlot delegate;

	public DelegatingSlot(InventorySlot slot, int index)
	{
		// Only the index and position differ from the wrapped slot, and because
		// isSameInventoryAndIndex is forwarded, matching uses the wrapped slot's own index.
		super(slot.inventory, index, 0, 0);
		this.delegate = slot;
	}

	@Override
	public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack)
	{
		// The wrapped slot's return value is dropped, and the caller's stack is returned
		// unchanged.
		this.delegate.onTakeItem(player, stack);
		return stack;
	}

	@Override
	public boolean isItemValid(ItemStack2 stack)
	{
		return this.delegate.isItemValid(stack);
	}

	@Override
	public ItemStack2 getSlotStack()
	{
		return this.delegate.getSlotStack();
	}

	@Override
	public boolean hasItem()
	{
		return this.delegate.hasItem();
	}

	@Override
	public void putStackInSlot(ItemStack2 stack)
	{
		this.delegate.putStackInSlot(stack);
	}

	@Override
	public void onSlotChanged()
	{
		this.delegate.onSlotChanged();
	}

	@Override
	public int getSlotStackLimit()
	{
		return this.delegate.getSlotStackLimit();
	}

	@Override
	public int getItemStackLimit2(ItemStack2 stack)
	{
		return this.delegate.getItemStackLimit2(stack);
	}

	@Override
	public String getSlotTexture()
	{
		return this.delegate.getSlotTexture();
	}

	@Override
	public ItemStack2 decrStackSize2(int amount)
	{
		return this.delegate.decrStackSize2(amount);
	}

	@Override
	public boolean isSameInventoryAndIndex(ItemInventory inventory, int i)
	{
		return this.delegate.isSameInventoryAndIndex(inventory, i);
	}

	@Override
	public boolean isEnabled()
	{
		return this.delegate.isEnabled();
	}

	@Override
	public boolean canTakeStack(EntityPlayer2 player)
	{
		return this.delegate.canTakeStack(player);
	}

}
