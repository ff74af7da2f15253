/*
 * Builds the beacon window's slots, the payment slot first and then the player's inventory, and
 * moves stacks between them on shift-click. updateProgressBar passes incoming data straight into
 * the beacon's fields, and the beacon decides who may use the window.
 */
package unnamed;

/**
 * Slot 0 is the beacon's payment slot; slots 1-27 the player's main rows and 28-36 the hotbar.
 */
public final class BeaconContainer extends Container {
	private final ItemInventory beacon;
	private final BeaconPaymentSlot paymentSlot;

	public BeaconContainer(InventoryPlayer playerInventory, ItemInventory beacon) {
		this.beacon = beacon;
		this.paymentSlot = addSlot(new BeaconPaymentSlot(this, beacon, 0, 136, 110));

		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				// Player inventory indices 9-35 land on container slots 1-27 in rows 18 pixels
				// apart; hotbar indices 0-8 follow as slots 28-36.
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 36 + col * 18, 137 + row * 18));
			}
		}

		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 36 + col * 18, 195));
		}
	}

	public ItemInventory getTileEntity() {
		return beacon;
	}

	@Override
	public void updateProgressBar(int id, int data) {
		beacon.setField(id, data);
	}

	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		return beacon.isUsableByPlayer(player);
	}

	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		// Returns a copy of the stack as it was before the move, or EMPTY when nothing moved.
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);

		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();

			// The payment goes back to the player; a valid payment item goes into the empty
			// payment slot, one at a time; anything else moves between main rows and hotbar.
			if(index == 0) {
				if(!mergeItemStack(stack, 1, 37, true)) {
					return ItemStack2.EMPTY;
				}
				slot.onSwapCraft(stack, result);
			} else if(!paymentSlot.hasItem() && paymentSlot.isItemValid(stack) && stack.getCount() == 1) {
				if(!mergeItemStack(stack, 0, 1, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(index < 28) {
				if(!mergeItemStack(stack, 28, 37, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 1, 28, false)) {
				return ItemStack2.EMPTY;
			}

			// A slot that was emptied gets EMPTY put back in; a stack moved only in part just
			// marks the slot changed.
			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}

			if(stack.getCount() == result.getCount()) {
				return ItemStack2.EMPTY;
			}
			slot.onTakeItem(player, stack);
		}

		return result;
	}
}
