/*
 * Keeps a player's items in three fixed lists that the slot methods treat as one flat index range,
 * with listFor turning a flat index into a list and an offset. Adding first tops up matching
 * stacks and then fills empty main slots, and addItem drops any leftover at the player. Writes
 * through the slot methods bump timesChanged via markDirty, so callers can detect a change by
 * comparing getTimesChanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A player's inventory: 36 main slots (the first 9 the hotbar), 4 armor slots and the off hand,
 * addressed as one range of 41 slots in that order, plus the stack carried on the mouse.
 */
public class InventoryPlayer implements ItemInventory {
    public final FilledList<ItemStack2> mainInventory = FilledList.filled(36, ItemStack2.EMPTY);
    public final FilledList<ItemStack2> armorInventory = FilledList.filled(4, ItemStack2.EMPTY);
    public final FilledList<ItemStack2> offHandInventory = FilledList.filled(1, ItemStack2.EMPTY);
    /**
     * Flat slot order: main 0-35, armor 36-39, off hand 40; listFor, isEmpty and clear all walk
     * this list in this order.
     */
    private final List<FilledList<ItemStack2>> allInventories = Arrays.asList(this.mainInventory, this.armorInventory, this.offHandInventory);
    /**
     * Selected hotbar slot; a value outside 0-8 makes getCurrentItem return EMPTY.
     */
    public int currentItem;
    public final EntityPlayer2 player;
    private ItemStack2 itemStack = ItemStack2.EMPTY;
    private int timesChanged;

    public InventoryPlayer(EntityPlayer2 player) {
        this.player = player;
    }

    public static int getHotbarSize() {
        return 9;
    }

    public static boolean isHotbar(int index) {
        return index >= 0 && index < 9;
    }

    public ItemStack2 getCurrentItem() {
        return isHotbar(this.currentItem) ? this.mainInventory.get(this.currentItem) : ItemStack2.EMPTY;
    }

    /** The stack the mouse carries in an open container. */
    public ItemStack2 getItemStack() {
        return this.itemStack;
    }

    public void setItemStack(ItemStack2 stack) {
        this.itemStack = stack;
    }

    public ItemStack2 armorItemInSlot(int slot) {
        return this.armorInventory.get(slot);
    }

    public int getTimesChanged() {
        return this.timesChanged;
    }

    /**
     * An empty target never qualifies, and room must remain under both the item's own maximum and
     * the limit of 64, so empty slots have to come from getFirstEmptyStack instead.
     */
    private boolean canMergeStacks(ItemStack2 target, ItemStack2 stack) {
        return !target.isEmpty() && target.isItemEqual(stack) && target.isStackable()
                && target.getCount() < target.getMaxStackSize() && target.getCount() < this.getInventoryStackLimit()
                && ItemStack2.areItemStackTagsEqual(target, stack);
    }

    /**
     * Only main slots are searched, hotbar first; -1 when all 36 hold something.
     */
    public int getFirstEmptyStack() {
        for (int i = 0; i < this.mainInventory.size(); ++i) {
            if (this.mainInventory.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Preference order: the selected slot, then flat index 40 (the off hand), then main slots in
     * order.
     */
    private int storeItemStack(ItemStack2 stack) {
        if (this.canMergeStacks(this.getStackInSlotRaw(this.currentItem), stack)) {
            return this.currentItem;
        }
        if (this.canMergeStacks(this.getStackInSlotRaw(40), stack)) {
            return 40;
        }
        for (int i = 0; i < this.mainInventory.size(); ++i) {
            if (this.canMergeStacks(this.mainInventory.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts as much of the stack as fits into the inventory, shrinking it; true if all of it went in. */
    public boolean addItemStackToInventory(ItemStack2 stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // Damaged stacks are never merged: the whole stack goes into the first empty main slot, or
        // nothing moves.
        if (stack.isItemDamaged()) {
            int slot = this.getFirstEmptyStack();
            if (slot >= 0) {
                this.mainInventory.set(slot, stack.copy());
                stack.setCount(0);
                this.markDirty();
                return true;
            }
            return false;
        }
        // Example: 50 items and a matching slot holding 40 give move = min(50, 64 - 40) = 24,
        // leaving 26; the next pass finds that slot full and puts the rest in an empty one.
        int before;
        do {
            before = stack.getCount();
            int slot = this.storeItemStack(stack);
            if (slot < 0) {
                slot = this.getFirstEmptyStack();
            }
            if (slot < 0) {
                break;
            }
            ItemStack2 target = this.getStackInSlotRaw(slot);
            // An empty slot first gets a zero-count copy, so it carries the same item before it
            // grows.
            if (target.isEmpty()) {
                target = stack.copy();
                target.setCount(0);
                this.setInventorySlotContentsRaw(slot, target);
            }
            int move = Math.min(stack.getCount(), Math.min(target.getMaxStackSize(), this.getInventoryStackLimit()) - target.getCount());
            if (move <= 0) {
                break;
            }
            target.grow(move);
            stack.shrink(move);
            this.markDirty();
        } while (!stack.isEmpty() && stack.getCount() < before);
        return stack.isEmpty();
    }

    /** Adds the stack, or drops what does not fit at the player's feet. */
    public void addItem(ItemStack2 stack) {
        // An empty stack makes addItemStackToInventory return false but is not dropped.
        if (!this.addItemStackToInventory(stack) && !stack.isEmpty()) {
            this.player.dropItem(stack, false);
        }
    }

    /** Counts every main-inventory stack into the recipe helper. */
    public void fillStackedContents(ItemCounter counter, boolean onlyUndamaged) {
        for (ItemStack2 stack : this.mainInventory) {
            if (!stack.isEmpty() && (!onlyUndamaged || !stack.isItemDamaged())) {
                counter.add(stack);
            }
        }
    }

    /**
     * Subtracts each list's size from index[0] until the index fits, leaving the offset in
     * index[0]. Example: 38 minus 36 is 2, which is under 4, so armor slot 2; 41 passes all three
     * lists and gives null.
     */
    private FilledList<ItemStack2> listFor(int[] index) {
        for (FilledList<ItemStack2> list : this.allInventories) {
            if (index[0] < list.size()) {
                return list;
            }
            index[0] -= list.size();
        }
        return null;
    }

    @Override
    public int getSizeInventory() {
        return this.mainInventory.size() + this.armorInventory.size() + this.offHandInventory.size();
    }

    @Override
    public boolean isEmpty() {
        for (FilledList<ItemStack2> list : this.allInventories) {
            for (ItemStack2 stack : list) {
                if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        // With all slots empty, the mouse-carried stack decides.
        return this.itemStack.isEmpty();
    }

    public ItemStack2 getStackInSlot(int index) {
        return this.getStackInSlotRaw(index);
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        int[] i = {index};
        // Negative and past-the-end indices read as EMPTY instead of throwing.
        FilledList<ItemStack2> list = index < 0 ? null : this.listFor(i);
        return list == null ? ItemStack2.EMPTY : list.get(i[0]);
    }

    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        int[] i = {index};
        FilledList<ItemStack2> list = index < 0 ? null : this.listFor(i);
        // An out-of-range index, an empty slot or a non-positive count takes nothing and leaves
        // the counter alone.
        if (list == null || list.get(i[0]).isEmpty() || count <= 0) {
            return ItemStack2.EMPTY;
        }
        ItemStack2 stack = list.get(i[0]);
        ItemStack2 taken = stack.copy();
        // Asking for 10 from a stack of 4 returns 4 and resets the slot to EMPTY.
        int n = Math.min(count, stack.getCount());
        taken.setCount(n);
        stack.shrink(n);
        if (stack.isEmpty()) {
            list.set(i[0], ItemStack2.EMPTY);
        }
        this.markDirty();
        return taken;
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        int[] i = {index};
        FilledList<ItemStack2> list = index < 0 ? null : this.listFor(i);
        if (list == null) {
            return ItemStack2.EMPTY;
        }
        ItemStack2 stack = list.get(i[0]);
        // The removed stack is returned as is, and the slot is left holding EMPTY.
        list.set(i[0], ItemStack2.EMPTY);
        return stack;
    }

    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        int[] i = {index};
        FilledList<ItemStack2> list = index < 0 ? null : this.listFor(i);
        if (list != null) {
            list.set(i[0], stack);
            this.markDirty();
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
        ++this.timesChanged;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        // 64.0 is a squared distance, so the other player must be within 8 blocks of a living
        // owner.
        return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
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
        for (FilledList<ItemStack2> list : this.allInventories) {
            list.clear();
        }
        this.markDirty();
    }

    @Override
    public String getName() {
        return "container.inventory";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public TextComponent2 getChatName() {
        return new TranslatableComponent(this.getName());
    }
}
