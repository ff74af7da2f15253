package unnamed;

/**
 * This is container slot 45 at inventory index 40. It differs from a plain slot only by its
 * empty-slot texture.
 */
class ShieldSlot extends InventorySlot {
	final ContainerPlayer playerContainer;
	ShieldSlot(ContainerPlayer playerContainer, ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
		this.playerContainer = playerContainer;
	}
	
	@Override
	public String getSlotTexture() {
		return "minecraft:items/empty_armor_slot_shield";
	}
}
