package unnamed;

public final class ContainerHopper extends Container {
	private final ItemInventory inventory;
	
	public ContainerHopper(InventoryPlayer playerInventory, ItemInventory inventory, EntityPlayer2 player) {
		this.inventory = inventory;
		inventory.openInventory(player);
		int yOffset = 51;
		
		for(int index = 0; index < inventory.getSizeInventory(); ++index) {
			// Slots sit 18 pixels apart from x 44, so a five-slot hopper spans x 44 to 116.
			addSlot(new InventorySlot(inventory, index, 44 + index * 18, 20));
		}
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, row * 18 + 51));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 109));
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
			
			// Hopper slots merge into the player slots starting from the end; player slots merge
			// into the hopper starting from its first slot.
			if(index < inventory.getSizeInventory()) {
				if(!mergeItemStack(stack, inventory.getSizeInventory(), inventorySlots.size(), true)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 0, inventory.getSizeInventory(), false)) {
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
