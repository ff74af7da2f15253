package unnamed;

public final class ContainerFurnace extends Container {
	private final ItemInventory furnace;
	
	public ContainerFurnace(InventoryPlayer playerInventory, ItemInventory furnace) {
		this.furnace = furnace;
		
		addSlot(new InventorySlot(furnace, 0, 56, 17));
		addSlot(new FuelSlot(furnace, 1, 56, 53));
		addSlot(new OutputSlot(playerInventory.player, furnace, 2, 116, 35));
		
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
	public void updateProgressBar(int id, int value) {
		furnace.setField(id, value);
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		return furnace.isUsableByPlayer(player);
	}
	
	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);
		
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			
			// Output goes into the player slots starting from the end, and onSwapCraft then gets
			// the moved stack and its untouched copy.
			if(index == 2) {
				if(!mergeItemStack(stack, 3, 39, true)) {
					return ItemStack2.EMPTY;
				}
				
				slot.onSwapCraft(stack, result);
			} else if(index != 1 && index != 0) {
				if(!SmeltingRecipes.getInstance().getReplacement(stack).isEmpty()) {
					if (!mergeItemStack(stack, 0, 1, false)) {
						return ItemStack2.EMPTY;
					}
				} else if(FurnaceBlockEntity.isItemFuel(stack)) {
					if(!mergeItemStack(stack, 1, 2, false)) {
						return ItemStack2.EMPTY;
					}
				} else if(index >= 3 && index < 30) {
					if(!mergeItemStack(stack, 30, 39, false)) {
						return ItemStack2.EMPTY;
					}
				} else if(index >= 30 && index < 39 && !mergeItemStack(stack, 3, 30, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 3, 39, false)) {
				return ItemStack2.EMPTY;
			}
			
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
