package unnamed;

class HorseArmorSlot extends InventorySlot {
	final TameableHorse horse;
	final ContainerHorseInventory container;
	
	HorseArmorSlot(ContainerHorseInventory container, ItemInventory inventory, int index, int xPos, int yPos, TameableHorse horse) {
		super(inventory, index, xPos, yPos);
		this.container = container;
		this.horse = horse;
	}
	
	/**
	 * Both acceptance and visibility are decided by the horse. The slot holds a single item.
	 */
	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return this.horse.canEquipChestItem(stack);
	}
	
	@Override
	public boolean isEnabled() {
		return this.horse.hasChestSlot();
	}
	
	@Override
	public int getSlotStackLimit() {
		return 1;
	}
}
