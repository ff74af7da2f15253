/*
 * Five-slot container block entity built on LockableTileEntity, which does all slot access through
 * the list getItems returns. Its save data holds either a loot table reference or the items, never
 * both, plus a transfer cooldown and an optional name. It reports the centre of its block as its
 * position, and its tick does nothing.
 */
package unnamed;

public final class HopperBlockEntity extends LockableTileEntity implements IHopper, Tickable2 {
    private FilledList<ItemStack2> items = FilledList.filled(5, ItemStack2.EMPTY);
    /**
     * Starts at -1 until readFromNBT overwrites it with the saved integer.
     */
    private int transferCooldown = -1;

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // A fresh empty five-slot list is built first; when readLootTable finds a loot table, the
        // slots stay empty.
        items = FilledList.filled(getSizeInventory(), ItemStack2.EMPTY);
        if (!readLootTable(nbt)) {
            ItemStackHelper.loadAllItems(nbt, items);
        }

        if (nbt.hasKeyOfType("CustomName", 8)) {
            customName = nbt.getString("CustomName");
        }

        transferCooldown = nbt.getInteger("TransferCooldown");
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        // writeLootTable returns true when it wrote a loot table, and the items are then not
        // written, matching readFromNBT.
        if (!writeLootTable(nbt)) {
            ItemStackHelper.saveAllItems(nbt, items);
        }

        nbt.setInteger("TransferCooldown", transferCooldown);

        if (hasCustomName()) {
            nbt.setString("CustomName", customName);
        }

        return nbt;
    }

    @Override
    public int getSizeInventory() {
        return items.size();
    }

    /**
     * Overrides the base version, which also marks the entity dirty when a non-empty stack is
     * removed; this one only splits the stack.
     */
    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        return ItemStackHelper.splitStack(getItems(), index, count);
    }

    /**
     * The same store-then-clamp as the base class, without markDirty. The clamp also changes the
     * stored stack because it is the same object.
     */
    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        getItems().set(index, stack);
        if (stack.getCount() > getInventoryStackLimit()) {
            stack.setCount(getInventoryStackLimit());
        }
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.hopper";
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void tick() {
    }

    private boolean areAllSlotsEmpty() {
        for (ItemStack2 itemstack : items) {
            if (!itemstack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEmpty() {
        return areAllSlotsEmpty();
    }

    @Override
    public double getXPos() {
        // Block centre: a hopper at xPos 10 reports 10.5, and the Y and Z getters work the same
        // way.
        return (double) xPos + 0.5d;
    }

    @Override
    public double getYPos() {
        return (double) yPos + 0.5d;
    }

    @Override
    public double getZPos() {
        return (double) zPos + 0.5d;
    }

    @Override
    public String getGuiId() {
        return "minecraft:hopper";
    }

    @Override
    public Container createContainer(InventoryPlayer inventoryPlayer, EntityPlayer2 player) {
        return new ContainerHopper(inventoryPlayer, this, player);
    }

    /**
     * This list is the only storage the base class's slot methods touch.
     */
    @Override
    protected FilledList<ItemStack2> getItems() {
        return items;
    }
}
