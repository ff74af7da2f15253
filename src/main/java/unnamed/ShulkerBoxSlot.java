/*
 * Inventory slot that refuses any item whose block is a shulker box, so a shulker box cannot be
 * put into it; every other item is accepted.
 */
package unnamed;

public final class ShulkerBoxSlot extends InventorySlot {
	public ShulkerBoxSlot(ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
	}

	@Override
	public boolean isItemValid(ItemStack2 stack) {
		// Every item is accepted except those whose block is a shulker box. The armor type is not
		// checked.
		return !(BaseBlock.getBlockFromItem(stack.getItem()) instanceof ShulkerBoxBlock);
	}
}
