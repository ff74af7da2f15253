/*
 * Output-only slot that counts the items taken from it and reports that count to the stack on a
 * take, then marks its inventory dirty.
 */
package unnamed;

public final class OutputSlot extends InventorySlot {
	private final EntityPlayer2 player;
	private int craftedAmount;

	public OutputSlot(EntityPlayer2 player, ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
		this.player = player;
	}

	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return false;
	}

	@Override
	public ItemStack2 decrStackSize2(int amount) {
		if (this.hasItem()) {
			// Counts only what can be removed: asking for 10 from a slot holding 3 adds 3.
			craftedAmount += Math.min(amount, this.getSlotStack().getCount());
		}

		return super.decrStackSize2(amount);
	}

	@Override
	public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack) {
		onTake(stack);
		super.onTakeItem(player, stack);
		return stack;
	}

	@Override
	protected void onCrafting(ItemStack2 stack, int amount) {
		craftedAmount += amount;
		onTake(stack);
	}

	@Override
	protected void onTake(ItemStack2 stack) {
		// Reports even a zero count, then resets it.
		stack.onCrafting(player.world, player, craftedAmount);
		craftedAmount = 0;
	}
}
