/*
 * Holds the item planted in a flower pot plus its metadata value, converts them to and from an
 * item stack and saves both to NBT. Loading accepts the item either as a name string or as a
 * numeric id.
 */
package unnamed;

public final class FlowerPotTileEntity extends TileEntity2 {

    private BaseItem item;
    private int data;

    public FlowerPotTileEntity() {

    }

    public FlowerPotTileEntity(BaseItem item, int data) {
        this.item = item;
        this.data = data;
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        NamespacedId id = item == null ? null : item.getKey();
        // A null item, or one without a key, is saved as an empty string.
        compound.setString("Item", id == null ? "" : id.toString());
        compound.setInteger("Data", data);
        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        // A key of type 8 is resolved by name; in every other case getInteger is looked up as a
        // numeric id.
        if (compound.hasKeyOfType("Item", 8)) {
            item = BaseItem.getByName(compound.getString("Item"));
        }
        else {
            item = BaseItem.getById(compound.getInteger("Item"));
        }
        data = compound.getInteger("Data");
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return writeToNBT(new NBTTagCompound());
    }

    public void setItemStack(ItemStack2 stack) {
        item = stack.getItem();
        data = stack.getMetadata();
    }

    public ItemStack2 getItemStack() {
        // An empty pot yields the shared EMPTY stack; otherwise a new stack of count 1 with the
        // stored metadata.
        return item == null ? ItemStack2.EMPTY : new ItemStack2(item, 1, data);
    }

    public BaseItem getItem() {
        return item;
    }

    public int getData() {
        return data;
    }
}
