/*
 * Keeps a fixed-length list of stacks, built by FilledList.filled with ItemStack2.EMPTY, and calls
 * markDirty after changes so that every registered listener hears of them. addItemStack tops up
 * part-full matching slots before it uses empty ones. The Raw accessors read and write slots
 * directly, while the field methods and the open and close hooks do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain inventory of a fixed number of slots with a title, telling its listeners about every
 * change.
 */
public class BasicInventory implements ItemInventory {
    private String inventoryTitle;
    private final int slotsCount;
    private final FilledList<ItemStack2> inventoryContents;
    /**
     * Null until the first listener is added; markDirty and removal skip it while it is null.
     */
    private List<InventoryChangeListener> changeListeners;
    private boolean hasCustomName;

    public BasicInventory(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = customName;
        this.slotsCount = slotCount;
        this.inventoryContents = FilledList.filled(slotCount, ItemStack2.EMPTY);
    }

    public BasicInventory(TextComponent2 title, int slotCount) {
        this(title.getUnformattedText(), true, slotCount);
    }

    public void addInventoryChangeListener(InventoryChangeListener listener) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        changeListeners.add(listener);
    }

    public void removeInventoryChangeListener(InventoryChangeListener listener) {
        if (changeListeners != null) {
            changeListeners.remove(listener);
        }
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        // An index that is negative, or at or past the size, gives EMPTY instead of throwing.
        return index >= 0 && index < inventoryContents.size() ? inventoryContents.get(index) : ItemStack2.EMPTY;
    }

    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        ItemStack2 stack = ItemStackHelper.splitStack(inventoryContents, index, count);
        // Listeners hear about it only when something was actually taken.
        if (!stack.isEmpty()) {
            markDirty();
        }
        return stack;
    }

    /**
     * Merges the stack into matching slots, then into the first empty one. Returns what did not
     * fit (EMPTY when all of it did).
     */
    public ItemStack2 addItemStack(ItemStack2 stack) {
        // Works on a copy, so the caller's stack is never changed; the slot stacks it merges into
        // are grown in place.
        ItemStack2 remaining = stack.copy();
        for (int i = 0; i < slotsCount && !remaining.isEmpty(); ++i) {
            ItemStack2 inSlot = getStackInSlotRaw(i);
            if (inSlot.isEmpty()) {
                continue;
            }
            // Merges only with the same item and the same tags. For example, a slot holding 60 of
            // an item that stacks to 64, given 10, takes min(10, 64 - 60) = 4 and leaves 6 for the
            // empty-slot pass.
            if (ItemStack2.areItemsEqual(inSlot, remaining) && ItemStack2.areItemStackTagsEqual(inSlot, remaining)) {
                int limit = Math.min(getInventoryStackLimit(), inSlot.getMaxStackSize());
                int moved = Math.min(remaining.getCount(), limit - inSlot.getCount());
                if (moved > 0) {
                    inSlot.grow(moved);
                    remaining.shrink(moved);
                    markDirty();
                }
            }
        }
        for (int i = 0; i < slotsCount && !remaining.isEmpty(); ++i) {
            if (getStackInSlotRaw(i).isEmpty()) {
                // The whole remainder goes into the first empty slot, which stores the copy object
                // itself.
                setInventorySlotContentsRaw(i, remaining);
                markDirty();
                return ItemStack2.EMPTY;
            }
        }
        if (remaining.getCount() != stack.getCount()) {
            markDirty();
        }
        return remaining;
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        // An out-of-range index reads as EMPTY and returns early, so the list is only written when
        // a real stack is there.
        ItemStack2 stack = getStackInSlotRaw(index);
        if (stack.isEmpty()) {
            return ItemStack2.EMPTY;
        }
        inventoryContents.set(index, ItemStack2.EMPTY);
        return stack;
    }

    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        // Stores the given object and then caps its count at 64 in place, so a caller's stack of
        // 80 becomes 64.
        inventoryContents.set(index, stack);
        if (!stack.isEmpty() && stack.getCount() > getInventoryStackLimit()) {
            stack.setCount(getInventoryStackLimit());
        }
        markDirty();
    }

    public void setInventorySlotContents(int index, ItemStack2 stack) {
        setInventorySlotContentsRaw(index, stack);
    }

    @Override
    public int getSizeInventory() {
        return slotsCount;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack2 stack : inventoryContents) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return inventoryTitle;
    }

    @Override
    public boolean hasCustomName() {
        return hasCustomName;
    }

    public void setCustomName(String name) {
        this.hasCustomName = true;
        this.inventoryTitle = name;
    }

    /**
     * The custom name as plain text, otherwise the title as a translation key.
     */
    @Override
    public TextComponent2 getChatName() {
        return hasCustomName() ? new TextComponent(getName()) : new TranslatableComponent(getName());
    }

    public String getContainerName() {
        return "minecraft:container";
    }

    public String getGuiId() {
        return getContainerName();
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
        // Listeners are called in the order they were added, each given this inventory.
        if (changeListeners != null) {
            for (InventoryChangeListener listener : changeListeners) {
                listener.onInventoryChanged(this);
            }
        }
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        return true;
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
        inventoryContents.clear();
    }
}
