package unnamed;

public final class ContainerDispenser extends Container {
	private final ItemInventory inventory;
	
	public ContainerDispenser(ItemInventory playerInventory, ItemInventory inventory) {
		this.inventory = inventory;
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 3; ++col) {
				addSlot(new InventorySlot(inventory, col + row * 3, 62 + col * 18, 17 + row * 18));
			}
		}
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		return inventory.isUsableByPlayer(player);
	}
	
	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);
		
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			
			// Grid slots move into player slots 9 to 44, filling from the end first; player slots
			// move into the grid.
			if(index < 9) {
				if(!mergeItemStack(stack, 9, 45, true)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 0, 9, false)) {
				return ItemStack2.EMPTY;
			}
			
			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}
			
			// An unchanged count means nothing moved, so the caller gets EMPTY and onTakeItem is
			// not fired.
			if(stack.getCount() == result.getCount()) {
				return ItemStack2.EMPTY;
			}
			
			slot.onTakeItem(player, stack);
		}
		
		return result;
	}
}
