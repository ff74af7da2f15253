/*
 * Base for carts that hold items in a list of stacks. The raw slot accessors read and write that
 * list directly. Subclasses choose the slot count through getSizeInventory, which takes effect on
 * NBT load because the list is rebuilt at that size. A saved loot table name, when present,
 * replaces loading the items. generateLoot drops the contents into the world before the parent's
 * handling runs.
 */
package unnamed;

public abstract class ContainerMinecart extends Minecart implements InventoryHolder {

    /**
     * Starts with 36 empty slots until readEntityFromNBT rebuilds the list at getSizeInventory().
     */
    private FilledList<ItemStack2> inventory = FilledList.filled(36, ItemStack2.EMPTY);
    /**
     * Set only from NBT; null unless a LootTable string key was present.
     */
    private NamespacedId lootTable;

    public ContainerMinecart(World2 world) {
        super(world);
    }

    public ContainerMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack2 stack : inventory) {
            if (!stack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int slot) {
        return inventory.get(slot);
    }

    @Override
    public ItemStack2 decrStackSizeRaw(int slot, int amount) {
        return ItemStackHelper.splitStack(inventory, slot, amount);
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int slot) {
        // An empty slot returns the shared EMPTY stack without writing; otherwise the slot is
        // emptied and the old stack returned.
        ItemStack2 stack = inventory.get(slot);

        if (stack.isEmpty()) {
            return ItemStack2.EMPTY;
        } else {
            inventory.set(slot, ItemStack2.EMPTY);
            return stack;
        }
    }

    @Override
    public void setInventorySlotContentsRaw(int slot, ItemStack2 stack) {
        inventory.set(slot, stack);

        // The stack is stored first, then its count is clamped to the limit, so a count of 80
        // becomes 64.
        if (!stack.isEmpty() && stack.getCount() > getInventoryStackLimit()) {
            stack.setCount(getInventoryStackLimit());
        }
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        if (isDead) {
            return false;
        } else {
            // A squared distance of at most 64 means within 8 units; a dead cart is never usable.
            return player.getDistanceSq(this) <= 64.0D;
        }
    }

    @Override
    public void openInventory(EntityPlayer2 player) {
    }

    @Override
    public void closeInventory(EntityPlayer2 player) {
    }

    @Override
    public boolean isItemValidForSlotRaw(int slot, ItemStack2 stack) {
        return true;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void generateLoot() {
        // Contents are dropped before super.generateLoot runs.
        InventoryDropper.dropInventory(world, this, this);
        super.generateLoot();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // Rebuilt before loading so the slot count matches the subclass, e.g. 27 for a chest cart
        // and 5 for a hopper cart.
        inventory = FilledList.filled(getSizeInventory(), ItemStack2.EMPTY);

        // Tag type 8 is the NBT string type. When a loot table name is present, items are not
        // loaded and every slot stays empty.
        if (compound.hasKey("LootTable", 8)) {
            lootTable = new NamespacedId(compound.getString("LootTable"));
        } else {
            ItemStackHelper.loadAllItems(compound, inventory);
        }
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        return true;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        inventory.clear();
    }

    public NamespacedId getLootTable() {
        return lootTable;
    }

}
