/*
 * A 27-slot inventory that can be reloaded from a saved list of slot-tagged stacks. While a chest
 * block entity is held in lid, the inventory opens and closes that chest and asks it whether a
 * player may use the inventory.
 */
package unnamed;

public final class EnderChestInventory extends BasicInventory {
	private EnderChestTileEntity lid;

	public EnderChestInventory() {
		super("container.enderchest", false, 27);
	}

	public void readFromNbt(ListTag list) {
		for (int i = 0; i < this.getSizeInventory(); i++) {
			// Clearing first leaves any slot missing from the list empty.
			setInventorySlotContentsRaw(i, ItemStack2.EMPTY);
		}

		for (int i = 0; i < list.size(); i++) {
			NBTTagCompound compound = list.getCompound(i);
			// The byte is read as unsigned, 0 to 255; entries outside the 27 slots are skipped.
			int slot = compound.getByte("Slot") & 255;

			if (slot >= 0 && slot < this.getSizeInventory()) {
				setInventorySlotContentsRaw(slot, new ItemStack2(compound));
			}
		}
	}

	@Override
	public boolean isUsableByPlayer(EntityPlayer2 player) {
		return (lid == null || lid.isUsableByPlayer(player)) && super.isUsableByPlayer(player);
	}

	@Override
	public void openInventory(EntityPlayer2 player) {
		if (lid != null) {
			lid.openChest();
		}

		super.openInventory(player);
	}

	@Override
	public void closeInventory(EntityPlayer2 player) {
		if (lid != null) {
			lid.closeChest();
		}

		super.closeInventory(player);
		// Cleared after closing, so later calls skip the chest until lid is set again.
		lid = null;
	}
}
