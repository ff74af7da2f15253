package unnamed;

public final class ContainerChest extends Container {
	private final ItemInventory inventory;
	
	/** Size of the Chest inventory, in rows. */
	private final int rows;
	
	public ContainerChest(ItemInventory playerInventory, ItemInventory inventory, EntityPlayer2 player) {
		this.inventory = inventory;
		// Integer division, so a 27-slot inventory gives 3 rows and any slots past a multiple of 9
		// get no slot.
		rows = inventory.getSizeInventory() / 9;
		inventory.openInventory(player);
		// Moves the player rows by 18 pixels for each chest row more or fewer than four; 3 rows
		// gives -18 and 6 rows gives 36.
		int yOffset = (rows - 4) * 18;
		
		for(int row = 0; row < rows; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
			}
		}
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + yOffset));
			}
		}
		
		for(int row = 0; row < 9; ++row) {
			addSlot(new InventorySlot(playerInventory, row, 8 + row * 18, 161 + yOffset));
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
			
			// Chest slots merge into the player slots starting from the end; player slots merge
			// into the chest starting from its first slot.
			if(index < rows * 9) {
				if(!mergeItemStack(stack, rows * 9, inventorySlots.size(), true)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 0, rows * 9, false)) {
				return ItemStack2.EMPTY;
			}
			
			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}
		}
		
		return result;
	}
	
	@Override
	public void onContainerClosed(EntityPlayer2 player) {
		super.onContainerClosed(player);
		inventory.closeInventory(player);
	}
}
