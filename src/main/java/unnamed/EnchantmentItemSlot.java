package unnamed;

class EnchantmentItemSlot extends InventorySlot {
	final ContainerEnchantment enchantContainer;
	EnchantmentItemSlot(ContainerEnchantment enchantContainer, ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
		this.enchantContainer = enchantContainer;
	}
	
	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return true;
	}
	
	/**
	 * This slot accepts any stack but holds only one item.
	 */
	@Override
	public int getSlotStackLimit() {
		return 1;
	}
}
