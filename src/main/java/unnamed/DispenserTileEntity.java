/*
 * Nine-slot container tile entity. The slot list backs getItems and isEmpty and is saved to NBT
 * only when no loot table is written in its place. The custom name is saved and restored alongside
 * the items, and players get a dispenser container over this inventory.
 */
package unnamed;

public class DispenserTileEntity extends LockableTileEntity {

    /**
     * Fixed at nine entries pre-filled with the shared EMPTY stack; readFromNBT replaces the whole
     * list rather than clearing it.
     */
    private FilledList<ItemStack2> items = FilledList.filled(9, ItemStack2.EMPTY);

    @Override
    public int getSizeInventory() {
        return 9;
    }

    @Override
    public boolean isEmpty() {
        // Returns false at the first non-empty slot; a list of only empty stacks gives true.
        for (ItemStack2 itemStack : items) {
            if (!itemStack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.dispenser";
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        // Rebuilt before loading so slots absent from the tag end up empty instead of keeping old
        // stacks.
        items = FilledList.filled(getSizeInventory(), ItemStack2.EMPTY);
        // When readLootTable returns true, no stored items are loaded and every slot stays EMPTY.
        if (!readLootTable(compound)) {
            ItemStackHelper.loadAllItems(compound, items);
        }
        if (compound.hasKeyOfType("CustomName", 8)) {
            customName = compound.getString("CustomName");
        }
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        // Mirrors readFromNBT: items are written only when writeLootTable returns false.
        if (!writeLootTable(compound)) {
            ItemStackHelper.saveAllItems(compound, items);
        }
        if (hasCustomName()) {
            compound.setString("CustomName", customName);
        }
        return compound;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public String getGuiId() {
        return "minecraft:dispenser";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerDispenser(playerInventory, this);
    }

    @Override
    protected FilledList<ItemStack2> getItems() {
        return items;
    }
}
