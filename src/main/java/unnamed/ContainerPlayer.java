package unnamed;

public final class ContainerPlayer extends Container {
	private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	public final CraftingInventory craftMatrix = new CraftingInventory(this, 2, 2);
	public final ResultInventory craftResult = new ResultInventory();
	
	public ContainerPlayer(InventoryPlayer playerInventory) {
		addSlot(new CraftingResultSlot(playerInventory.player, craftMatrix, craftResult, 0, 154, 28));
		
		for(int row = 0; row < 2; ++row) {
			for(int col = 0; col < 2; ++col) {
				addSlot(new InventorySlot(craftMatrix, col + row * 2, 98 + col * 18, 18 + row * 18));
			}
		}
		
		for(int index = 0; index < 4; ++index) {
			EquipmentSlot slotType = ARMOR_SLOTS[index];
			// Armor display order runs opposite to inventory indices: head at index 0 maps to
			// inventory 39 and feet to 36.
			addSlot(new ArmorSlot3(this, playerInventory, 36 + (3 - index), 8, 8 + index * 18, slotType));
		}
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
		
		addSlot(new ShieldSlot(this, playerInventory, 40, 77, 62));
	}
	
	/**
	 * Empty override, so changes in the crafting grid do not recompute the result here.
	 */
	@Override
	public void onCraftMatrixChanged(ItemInventory inventory) {
	}
	
	@Override
	public void onContainerClosed(EntityPlayer2 player) {
		super.onContainerClosed(player);
		craftResult.clear();
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		return true;
	}
	
	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			EquipmentSlot slotType = Mob.getSlotForStack(result);
			if(index == 0) {
				if(!mergeItemStack(stack, 9, 45, true)) {
					return ItemStack2.EMPTY;
				}
				
				slot.onSwapCraft(stack, result);
			} else if(index >= 1 && index < 5) {
				if(!mergeItemStack(stack, 9, 45, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(index >= 5 && index < 9) {
				if(!mergeItemStack(stack, 9, 45, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(slotType.getSlotType() == HandArmorSlotType.ARMOR && !inventorySlots.get(8 - slotType.getIndex()).hasItem()) {
				int armorIndex = 8 - slotType.getIndex();
				if(!mergeItemStack(stack, armorIndex, armorIndex + 1, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(slotType == EquipmentSlot.OFFHAND && !inventorySlots.get(45).hasItem()) {
				if(!mergeItemStack(stack, 45, 46, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(index >= 9 && index < 36) {
				if(!mergeItemStack(stack, 36, 45, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(index >= 36 && index < 45) {
				if(!mergeItemStack(stack, 9, 36, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 9, 45, false)) {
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
			
			ItemStack2 taken = slot.onTakeItem(player, stack);
			// For the crafting result, the stack returned by onTakeItem is dropped by the player.
			if(index == 0) {
				player.dropItem(taken, false);
			}
		}
		
		return result;
	}
	
	@Override
	public boolean canMergeSlot(ItemStack2 stack, InventorySlot slot) {
		// Excludes slots backed by the crafting result inventory; all other slots use the base
		// rule.
		return slot.inventory != craftResult && super.canMergeSlot(stack, slot);
	}
}
