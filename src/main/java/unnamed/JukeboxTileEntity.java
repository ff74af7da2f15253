/*
 * Keeps the jukebox's record stack and persists it as a nested compound under RecordItem, while
 * still reading an older integer Record id when no such compound is present.
 */
package unnamed;

public class JukeboxTileEntity extends TileEntity2 {
	private ItemStack2 record = ItemStack2.EMPTY;

	@Override
	public void readFromNBT(NBTTagCompound nbt) {
		super.readFromNBT(nbt);
		if (nbt.hasKey("RecordItem", 10)) {
			this.setRecord(new ItemStack2(nbt.getCompoundTag("RecordItem")));
		} else if (nbt.getInteger("Record") > 0) {
			this.setRecord(new ItemStack2(BaseItem.getById(nbt.getInteger("Record"))));
		}
	}

	@Override
	public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
		super.writeToNBT(nbt);
		// An empty record writes no key, so reading it back keeps the initial EMPTY stack.
		if (!this.getRecord().isEmpty()) {
			nbt.setTag("RecordItem", this.getRecord().writeToNBT(new NBTTagCompound()));
		}

		return nbt;
	}

	public ItemStack2 getRecord() {
		return this.record;
	}

	public void setRecord(ItemStack2 record) {
		this.record = record;
		this.markDirty();
	}
}
