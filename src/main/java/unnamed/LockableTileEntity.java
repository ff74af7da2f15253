/*
 * Base for container block entities whose slot storage the subclass supplies through getItems. It
 * adds an optional loot table id and seed to save data, plus a custom name. Its slot operations
 * mark the entity dirty after changes. It has no progress fields, so getField always returns 0 and
 * getFieldCount is 0.
 */
package unnamed;

public abstract class LockableTileEntity extends TileEntityBase {
    protected NamespacedId lootTable;
    protected long lootTableSeed;
    public String customName;

    /**
     * Returns true when a loot table string was present, which subclasses take as the signal not
     * to load items; the seed is read with it.
     */
    protected boolean readLootTable(NBTTagCompound nbt) {
        if (nbt.hasKeyOfType("LootTable", 8)) {
            lootTable = new NamespacedId(nbt.getString("LootTable"));
            lootTableSeed = nbt.getLong("LootTableSeed");
            return true;
        }
        return false;
    }

    /**
     * Returns whether a loot table was written, so the caller skips saving items; a seed of 0 is
     * left out of the compound.
     */
    protected boolean writeLootTable(NBTTagCompound nbt) {
        if (lootTable != null) {
            nbt.setString("LootTable", lootTable.toString());
            if (lootTableSeed != 0L) {
                nbt.setLong("LootTableSeed", lootTableSeed);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasCustomName() {
        return customName != null && !customName.isEmpty();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        return getItems().get(index);
    }

    /**
     * Marks dirty only when something was actually removed, so splitting an empty slot leaves the
     * entity unchanged.
     */
    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        ItemStack2 stack = ItemStackHelper.splitStack(getItems(), index, count);
        if (!stack.isEmpty()) {
            markDirty();
        }
        return stack;
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        return ItemStackHelper.takeStack(getItems(), index);
    }

    /**
     * The clamp runs after storing because the stored stack and the argument are one object.
     * markDirty runs on every call, even for an empty stack.
     */
    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        getItems().set(index, stack);
        if (stack.getCount() > getInventoryStackLimit()) {
            stack.setCount(getInventoryStackLimit());
        }
        markDirty();
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        // 64 is the square of an 8-block reach to the block centre; a block entity that has been
        // replaced or removed at this position fails the first check.
        if (world.getTileEntity(xPos, yPos, zPos) != this) {
            return false;
        } else {
            return player.getDistanceSq((double) xPos + 0.5D, (double) yPos + 0.5D, (double) zPos + 0.5D) <= 64.0D;
        }
    }

    @Override
    public void openInventory(EntityPlayer2 player) {
    }

    @Override
    public void closeInventory(EntityPlayer2 player) {
    }

    @Override
    public boolean isItemValidForSlotRaw(int index, ItemStack2 stack) {
        return true;
    }

    @Override
    public int getField(int index) {
        return 0;
    }

    @Override
    public void setField(int index, int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        getItems().clear();
    }

    /**
     * Reads, splits, sets and clears all act directly on the returned list, so it has to be the
     * same live list each time.
     */
    protected abstract FilledList<ItemStack2> getItems();
}
