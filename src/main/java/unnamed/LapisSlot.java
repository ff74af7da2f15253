package unnamed;

class LapisSlot extends InventorySlot {
	final ContainerEnchantment enchantContainer;
	LapisSlot(ContainerEnchantment enchantContainer, ItemInventory inventory, int index, int xPos, int yPos) {
		super(inventory, index, xPos, yPos);
		this.enchantContainer = enchantContainer;
	}
	
	/**
	 * Only dye whose metadata maps to blue is accepted.
	 */
	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return stack.getItem() == Items.DYE && EnumDyeColor.fromDyeDamage(stack.getMetadata()) == EnumDyeColor.BLUE;
	}
}
