/*
 * Furnace fuel slot that accepts fuel items or buckets and limits a bucket to one per slot.
 */
package unnamed;

public final class FuelSlot extends InventorySlot {
	public FuelSlot(ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
	}

	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return FurnaceBlockEntity.isItemFuel(stack) || isSpecialItem(stack);
	}

	@Override
	public int getItemStackLimit2(ItemStack2 stack) {
		return isSpecialItem(stack) ? 1 : super.getItemStackLimit2(stack);
	}

	public static boolean isSpecialItem(ItemStack2 stack) {
		// Compares the item by reference with Items.BUCKET.
		return stack.getItem() == Items.BUCKET;
	}
}
