package unnamed;

public final class ContainerHorseInventory extends Container {
	private final ItemInventory horseInventory;
	private final TameableHorse horse;
	
	public ContainerHorseInventory(ItemInventory playerInventory, ItemInventory horseInventory, TameableHorse horse, EntityPlayer2 player) {
		this.horseInventory = horseInventory;
		this.horse = horse;
		horseInventory.openInventory(player);
		
		addSlot(new SaddleSlot(this, horseInventory, 0, 8, 18, horse));
		addSlot(new HorseArmorSlot(this, horseInventory, 1, 8, 36, horse));
		
		if (horse instanceof ChestedHorseBase && ((ChestedHorseBase) horse).isChested2()) {
			for(int row = 0; row < 3; ++row) {
				for(int col = 0; col < ((ChestedHorseBase) horse).getSlotCount(); ++col) {
					// Chest slots start at inventory index 2 in row-major order; with 5 columns,
					// row 1 column 2 maps to 2 + 2 + 5 = 9.
					addSlot(new InventorySlot(horseInventory, 2 + col + row * ((ChestedHorseBase) horse).getSlotCount(), 80 + col * 18, 18 + row * 18));
				}
			}
		}
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 102 + row * 18 - 18));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		return horseInventory.isUsableByPlayer(player) && horse.isEntityAlive() && horse.distanceTo(player) < 8.0F;
	}
	
	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);
		
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			
			// Slots below the horse inventory size move to the player. Other stacks try armor slot
			// 1 if it accepts them and is empty, then saddle slot 0, then the chest range from
			// index 2.
			if(index < horseInventory.getSizeInventory()) {
				if(!mergeItemStack(stack, horseInventory.getSizeInventory(), inventorySlots.size(), true)) {
					return ItemStack2.EMPTY;
				}
			} else if(getSlot(1).isItemValid(stack) && !getSlot(1).hasItem()) {
				if(!mergeItemStack(stack, 1, 2, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(getSlot(0).isItemValid(stack)) {
				if(!mergeItemStack(stack, 0, 1, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(horseInventory.getSizeInventory() <= 2 || !mergeItemStack(stack, 2, horseInventory.getSizeInventory(), false)) {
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
		horseInventory.closeInventory(player);
	}
}
