/*
 * Contract for a container of item slots. Slots are read and written by index through the Raw
 * methods, with getSizeInventory giving how many there are. The integer fields are addressed by
 * id, with getFieldCount giving how many. openInventory and closeInventory take the player using
 * the container, and implementations supply its plain and chat names.
 */
package unnamed;

/**
 * A fixed number of item slots (chests, furnaces, the player's inventory, crafting grids) with
 * optional integer fields that menus show, such as a furnace's burn time. The Raw methods read and
 * write one slot.
 */
public interface ItemInventory {
    int getSizeInventory();

    boolean isEmpty();

    ItemStack2 getStackInSlotRaw(int index);

    /**
     * Takes up to count items out of the slot.
     */
    ItemStack2 decrStackSizeRaw(int index, int count);

    /**
     * Empties the slot and returns what it held.
     */
    ItemStack2 removeStackFromSlotRaw(int index);

    void setInventorySlotContentsRaw(int index, ItemStack2 stack);

    int getInventoryStackLimit();

    void markDirty();

    boolean isUsableByPlayer(EntityPlayer2 player);

    void openInventory(EntityPlayer2 player);

    void closeInventory(EntityPlayer2 player);

    boolean isItemValidForSlotRaw(int index, ItemStack2 stack);

    int getField(int id);

    void setField(int id, int value);

    int getFieldCount();

    void clear();

    String getName();

    boolean hasCustomName();

    TextComponent2 getChatName();
}
