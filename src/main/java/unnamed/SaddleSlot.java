package unnamed;

class SaddleSlot extends InventorySlot {
	final TameableHorse horse;
	final ContainerHorseInventory container;
	
	SaddleSlot(ContainerHorseInventory container, ItemInventory inventory, int index, int xPos, int yPos, TameableHorse horse) {
		super(inventory, index, xPos, yPos);
		this.container = container;
		this.horse = horse;
	}
	
	/**
	 * A saddle is accepted only into an empty slot and only while canMate() holds. The same call
	 * decides whether the slot is shown.
	 */
	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return stack.getItem() == Items.SADDLE && !hasItem() && this.horse.canMate();
	}
	
	@Override
	public boolean isEnabled() {
		return this.horse.canMate();
	}
}
