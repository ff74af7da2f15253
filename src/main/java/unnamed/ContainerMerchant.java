/*
 * Builds the trading menu from three merchant slots followed by the player's 36 inventory slots,
 * and moves shift-clicked stacks between those ranges. The merchant inventory recomputes its
 * result whenever an input changes, and access depends on the merchant's current customer, which
 * is cleared on close.
 */
package unnamed;

/**
 * Slots 0 and 1 are inputs of the MerchantInventory and 2 is its result. Slots 3-29 are the
 * player's main rows and 30-38 the hotbar.
 */
public final class ContainerMerchant extends Container {
	private final Merchant player;
	private final MerchantInventory brewingInventory;
	
	public ContainerMerchant(InventoryPlayer playerInventory, Merchant player, World2 world) {
		this.player = player;
		brewingInventory = new MerchantInventory(playerInventory.player, player);

		// The inputs and the result slot all read and write this one inventory.
		addSlot(new InventorySlot(brewingInventory, 0, 36, 53));
		addSlot(new InventorySlot(brewingInventory, 1, 62, 53));
		addSlot(new MerchantResultSlot(playerInventory.player, player, brewingInventory, 2, 120, 53));
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				// Player indices 9-35 are the main rows, so row 0, col 0 is index 9 at container
				// slot 3; each row sits 18 pixels lower.
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
	}
	
	public MerchantInventory getBrewingStand() {
		return brewingInventory;
	}
	
	@Override
	public void onCraftMatrixChanged(ItemInventory inventory) {
		// The result is recomputed before the superclass handles the change.
		brewingInventory.updateResult();
		super.onCraftMatrixChanged(inventory);
	}
	
	/**
	 * This only forwards index to brewingInventory.setSelectedIndex.
	 */
	public void setBrewTime(int index) {
		brewingInventory.setSelectedIndex(index);
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		// The container is usable only while this player is the merchant's current customer.
		return this.player.getCustomer() == player;
	}

	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = this.inventorySlots.get(index);
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			
			// The result goes into the player slots starting from the hotbar end. onSwapCraft
			// receives the moved stack and the pre-move copy.
			if(index == 2) {
				if (!mergeItemStack(stack, 3, 39, true)) {
					return ItemStack2.EMPTY;
				}

				slot.onSwapCraft(stack, result);
			} else if (index == 0 || index == 1) {
				// Inputs go back to any player slot 3-38; if nothing can be moved, empty is
				// returned and the slot is not updated.
				if (!mergeItemStack(stack, 3, 39, false)) {
					return ItemStack2.EMPTY;
				}
			} else if (index >= 3 && index < 30) {
				// Range ends are exclusive: main rows 3-29 go to hotbar 30-38, and the hotbar goes
				// to the main rows.
				if (!mergeItemStack(stack, 30, 39, false)) {
					return ItemStack2.EMPTY;
				}
			} else if (index >= 30 && index < 39 && !mergeItemStack(stack, 3, 30, false)) {
				return ItemStack2.EMPTY;
			}

			// A fully moved stack clears the slot, while a partial move only marks the slot as
			// changed.
			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}
			
			// An unchanged count means nothing moved, for example 64 before and 64 after, so the
			// caller gets empty.
			if(stack.getCount() == result.getCount()) {
				return ItemStack2.EMPTY;
			}
			
			slot.onTakeItem(player, stack);
		}
		
		return result;
	}
	
	@Override
	public void onContainerClosed(EntityPlayer2 player) {
		super.onContainerClosed(player);
		// After this, canInteractWith is false for this player.
		this.player.setCustomer((EntityPlayer2) null);
		super.onContainerClosed(player);
	}
}
