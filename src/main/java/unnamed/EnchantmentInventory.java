package unnamed;

class EnchantmentInventory extends BasicInventory {
	final ContainerEnchantment enchantContainer;
	
	EnchantmentInventory(ContainerEnchantment enchantContainer, String name, boolean hasCustomName, int size) {
		super(name, hasCustomName, size);
		this.enchantContainer = enchantContainer;
	}
	
	@Override
	public int getInventoryStackLimit() {
		return 64;
	}
	
	/**
	 * Any change to either slot re-runs the container's reset check in onCraftMatrixChanged.
	 */
	@Override
	public void markDirty() {
		super.markDirty();
		this.enchantContainer.onCraftMatrixChanged(this);
	}
}
