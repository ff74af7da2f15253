/*
 * Armor slot holding a single item, accepted only when Mob.getSlotForStack gives the same
 * equipment slot this slot was built for.
 */
package unnamed;

class ArmorSlot3 extends InventorySlot {
	final EquipmentSlot slotType;
	final ContainerPlayer playerContainer;
	ArmorSlot3(ContainerPlayer playerContainer, ItemInventory inventory, int index, int xPos, int yPos, EquipmentSlot slotType) {
		super(inventory, index, xPos, yPos);
		this.playerContainer = playerContainer;
		this.slotType = slotType;
	}
	
	@Override
	public int getSlotStackLimit() {
		return 1;
	}
	
	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return this.slotType == Mob.getSlotForStack(stack);
	}
	
	@Override
	public boolean canTakeStack(EntityPlayer2 player) {
		ItemStack2 stack = this.getSlotStack();
		// Uses the base rule unless the slot holds a mending-enchanted item and the player is not
		// in creative mode; in that case taking it is refused.
		return stack.isEmpty() || player.isCreative() || !EnchantmentHelper.hasMending(stack) ? super.canTakeStack(player) : false;
	}
	
	@Override
	public String getSlotTexture() {
		return ArmorItem.emptyArmorSlotTextures[this.slotType.getIndex()];
	}
}
