/*
 * Keeps a menu's slots in index order and plays each click on the client the way the server will.
 * slotClick branches on the click type and moves stacks between slots, the cursor stack held in
 * player.inventory, hotbar slots and the world; the drag branch keeps its stage, mode and chosen
 * slots in fields across several calls. Listeners added through addCraftingToCrafters first get a
 * full snapshot, then only the per-slot changes detectAndSendChanges finds by comparing slots with
 * the last copies seen. Static helpers pack and unpack drag button values, split a drag among
 * slots and compute comparator output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of every inventory menu: an ordered list of slots over one or more inventories, the click
 * logic the client runs ahead of the server (slotClick), and the listeners told about slot
 * changes. A slot's displayOrder is its index in inventorySlots, which is the slot id the window
 * packets use.
 */
public abstract class Container {
    /**
     * Both fields refer to one list object, so a slot added through either shows in both;
     * assigning a new list to one field breaks that link.
     */
    public List<InventorySlot> inventorySlots = new ArrayList<>();
    /**
     * The same list as inventorySlots.
     */
    public List<InventorySlot> slots = inventorySlots;
    public int windowId;
    /**
     * Last stack seen in each slot, so detectAndSendChanges reports only slots that changed.
     */
    private final FilledList<ItemStack2> inventoryItemStacks = FilledList.create();
    private final List<ContainerListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so the first click gets id 1; being a short, after 32767 the next id is -32768.
     */
    private short transactionId;
    // Drag ("quick craft") state: 0 when no drag is under way, else the stage 1..2.
    private int dragEvent;
    /**
     * The drag mode taken from the start button value, 0..3; resetDrag leaves it as it is.
     */
    private int dragMode;
    /**
     * A set, so a slot entered twice during a drag is counted once; its iteration order in the
     * final stage is not the order in which the slots were entered.
     */
    private final Set<InventorySlot> dragSlots = new HashSet<>();

    /**
     * Must be called once per slot in id order. It grows inventoryItemStacks in step with an EMPTY
     * entry, so the first detectAndSendChanges reports every slot that is not empty.
     */
    public <T extends InventorySlot> T addSlot(T slot) {
        slot.displayOrder = inventorySlots.size();
        inventorySlots.add(slot);
        inventoryItemStacks.add(ItemStack2.EMPTY);
        return slot;
    }

    public void addCraftingToCrafters(ContainerListener listener) {
        // A listener added twice is ignored; a new one gets the full contents before the change
        // scan runs for all listeners.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.sendAllContents(this, getInventory());
            detectAndSendChanges();
        }
    }

    public void removeListener(ContainerListener listener) {
        listeners.remove(listener);
    }

    public FilledList<ItemStack2> getInventory() {
        FilledList<ItemStack2> list = FilledList.create();
        for (InventorySlot slot : inventorySlots) {
            list.add(slot.getSlotStack());
        }
        return list;
    }

    /**
     * Example: slot 3 goes from empty to five items; a copy is stored as its last-seen stack and
     * each listener gets (this, 3, copy). Storing a copy lets a later change to the live stack
     * count as a change on the next scan.
     */
    public void detectAndSendChanges() {
        for (int i = 0; i < inventorySlots.size(); ++i) {
            ItemStack2 current = inventorySlots.get(i).getSlotStack();
            ItemStack2 last = inventoryItemStacks.get(i);
            if (!ItemStack2.areStacksEqual(last, current)) {
                ItemStack2 copy = current.isEmpty() ? ItemStack2.EMPTY : current.copy();
                inventoryItemStacks.set(i, copy);
                for (ContainerListener listener : listeners) {
                    listener.sendSlotContents(this, i, copy);
                }
            }
        }
    }

    public boolean enchantItem(EntityPlayer2 player, int id) {
        return false;
    }

    public InventorySlot getSlot(int index) {
        return inventorySlots.get(index);
    }

    /**
     * The base version moves nothing and returns the slot's own stack; an index out of range
     * throws from get rather than reaching the null check.
     */
    public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
        InventorySlot slot = inventorySlots.get(index);
        return slot != null ? slot.getSlotStack() : ItemStack2.EMPTY;
    }

    public abstract boolean canInteractWith(EntityPlayer2 player);

    /**
     * Runs one click on the client the way the server will, so the screen shows its result at
     * once. Returns a copy of what the clicked slot held, which the click packet carries.
     */
    public ItemStack2 slotClick(int slotId, int dragType, InventoryClickType clickType, EntityPlayer2 player) {
        ItemStack2 result = ItemStack2.EMPTY;
        InventoryPlayer inventory = player.inventory;

        if (clickType == InventoryClickType.QUICK_CRAFT) {
            // Stages may only stay the same or go from 1 to 2. A drag runs start (stage 0, which
            // sets dragEvent to 1), then one call per slot (stage 1), then end (stage 2); any
            // other jump, such as 0 straight to 2, cancels the drag.
            int previousEvent = dragEvent;
            dragEvent = getDragEvent(dragType);
            if ((previousEvent != 1 || dragEvent != 2) && previousEvent != dragEvent) {
                resetDrag();
            } else if (inventory.getItemStack().isEmpty()) {
                resetDrag();
            } else if (dragEvent == 0) {
                // Stage 0: the mode comes from bits 2 and 3 of the button value; an invalid mode
                // cancels the drag.
                dragMode = extractDragMode(dragType);
                if (isValidDragMode(dragMode, player)) {
                    dragEvent = 1;
                    dragSlots.clear();
                } else {
                    resetDrag();
                }
            } else if (dragEvent == 1) {
                InventorySlot slot = inventorySlots.get(slotId);
                ItemStack2 carried = inventory.getItemStack();
                // Stage 1: outside mode 2 a slot joins only while the carried count exceeds the
                // slots already chosen, so carrying 3 items allows at most 3 slots and each gets
                // at least one.
                if (slot != null && canAddItemToSlot(slot, carried, true) && slot.isItemValid(carried)
                    && (dragMode == 2 || carried.getCount() > dragSlots.size()) && canDragIntoSlot(slot)) {
                    dragSlots.add(slot);
                }
            } else if (dragEvent == 2) {
                if (!dragSlots.isEmpty()) {
                    // Stage 2 works on a copy of the cursor stack. Example, mode 0: 10 items over
                    // 3 empty slots puts 3 in each, capped by the item's and the slot's limits,
                    // and the remaining 1 stays on the cursor.
                    ItemStack2 carried = inventory.getItemStack().copy();
                    int remaining = inventory.getItemStack().getCount();
                    for (InventorySlot slot : dragSlots) {
                        ItemStack2 carriedNow = inventory.getItemStack();
                        if (slot != null && canAddItemToSlot(slot, carriedNow, true) && slot.isItemValid(carriedNow)
                            && (dragMode == 2 || carriedNow.getCount() >= dragSlots.size()) && canDragIntoSlot(slot)) {
                            ItemStack2 placed = carried.copy();
                            int already = slot.hasItem() ? slot.getSlotStack().getCount() : 0;
                            computeStackSize(dragSlots, dragMode, placed, already);
                            int limit = Math.min(placed.getMaxStackSize(), slot.getItemStackLimit2(placed));
                            if (placed.getCount() > limit) {
                                placed.setCount(limit);
                            }
                            remaining -= placed.getCount() - already;
                            slot.putStackInSlot(placed);
                        }
                    }
                    carried.setCount(remaining);
                    inventory.setItemStack(carried);
                }
                resetDrag();
            } else {
                resetDrag();
            }
        } else if (dragEvent != 0) {
            resetDrag();
        } else if ((clickType == InventoryClickType.PICKUP || clickType == InventoryClickType.QUICK_MOVE) && (dragType == 0 || dragType == 1)) {
            if (slotId == -999) {
                // A click outside the window drops the carried stack, or one item of it.
                if (!inventory.getItemStack().isEmpty()) {
                    if (dragType == 0) {
                        player.dropItem(inventory.getItemStack(), true);
                        inventory.setItemStack(ItemStack2.EMPTY);
                    } else {
                        player.dropItem(inventory.getItemStack().split(1), true);
                    }
                }
            } else if (clickType == InventoryClickType.QUICK_MOVE) {
                if (slotId < 0) {
                    return ItemStack2.EMPTY;
                }
                InventorySlot slot = inventorySlots.get(slotId);
                if (slot == null || !slot.canTakeStack(player)) {
                    return ItemStack2.EMPTY;
                }
                // Repeats while the move returns a matching non-empty stack; result ends as a copy
                // of the last stack moved.
                for (ItemStack2 moved = transferStackInSlot(player, slotId); !moved.isEmpty() && ItemStack2.areItemsEqual(slot.getSlotStack(), moved); moved = transferStackInSlot(player, slotId)) {
                    result = moved.copy();
                }
            } else {
                if (slotId < 0) {
                    return ItemStack2.EMPTY;
                }
                InventorySlot slot = inventorySlots.get(slotId);
                if (slot != null) {
                    ItemStack2 inSlot = slot.getSlotStack();
                    ItemStack2 carried = inventory.getItemStack();
                    if (!inSlot.isEmpty()) {
                        // Copied before any change, so result holds what the slot had before the
                        // click.
                        result = inSlot.copy();
                    }
                    if (inSlot.isEmpty()) {
                        // Put the carried stack (or one item of it) into the empty slot.
                        if (!carried.isEmpty() && slot.isItemValid(carried)) {
                            // Button 0 places the whole carried stack and button 1 one item,
                            // capped at the slot's limit; carrying 64 into a slot with limit 1
                            // places 1.
                            int amount = dragType == 0 ? carried.getCount() : 1;
                            if (amount > slot.getItemStackLimit2(carried)) {
                                amount = slot.getItemStackLimit2(carried);
                            }
                            slot.putStackInSlot(carried.split(amount));
                        }
                    } else if (slot.canTakeStack(player)) {
                        if (carried.isEmpty()) {
                            // Pick up the whole slot, or half of it rounded up.
                            if (inSlot.isEmpty()) {
                                slot.putStackInSlot(ItemStack2.EMPTY);
                                inventory.setItemStack(ItemStack2.EMPTY);
                            } else {
                                // Example: a slot of 7 gives 7 on button 0, or 4 on button 1,
                                // leaving 3.
                                int amount = dragType == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                                inventory.setItemStack(slot.decrStackSize2(amount));
                                // Checked again because taking from the slot may have left its
                                // stack empty.
                                if (inSlot.isEmpty()) {
                                    slot.putStackInSlot(ItemStack2.EMPTY);
                                }
                                slot.onTakeItem(player, inventory.getItemStack());
                            }
                        } else if (slot.isItemValid(carried)) {
                            if (inSlot.getItem() == carried.getItem() && inSlot.getMetadata() == carried.getMetadata() && ItemStack2.areItemStackTagsEqual(inSlot, carried)) {
                                // Same kind: add as much as fits.
                                int amount = dragType == 0 ? carried.getCount() : 1;
                                // Two caps apply: room under the slot limit and room under the
                                // item's maximum. A slot of 60 with 10 carried and a maximum of 64
                                // takes 4, leaving 6 on the cursor.
                                if (amount > slot.getItemStackLimit2(carried) - inSlot.getCount()) {
                                    amount = slot.getItemStackLimit2(carried) - inSlot.getCount();
                                }
                                if (amount > carried.getMaxStackSize() - inSlot.getCount()) {
                                    amount = carried.getMaxStackSize() - inSlot.getCount();
                                }
                                carried.shrink(amount);
                                inSlot.grow(amount);
                            } else if (carried.getCount() <= slot.getItemStackLimit2(carried)) {
                                // Different kind: swap the carried stack with the slot's.
                                slot.putStackInSlot(carried);
                                inventory.setItemStack(inSlot);
                            }
                        } else if (inSlot.getItem() == carried.getItem() && carried.getMaxStackSize() > 1
                            && (!inSlot.getItem().hasSubtypes2() || inSlot.getMetadata() == carried.getMetadata())
                            && ItemStack2.areItemStackTagsEqual(inSlot, carried)) {
                            // The slot refuses input (a result slot): take its stack onto the carried one.
                            int amount = inSlot.getCount();
                            // All or nothing: a result stack of 4 onto a carried 62 with a maximum
                            // of 64 moves nothing.
                            if (amount + carried.getCount() <= carried.getMaxStackSize()) {
                                carried.grow(amount);
                                inSlot = slot.decrStackSize2(amount);
                                if (inSlot.isEmpty()) {
                                    slot.putStackInSlot(ItemStack2.EMPTY);
                                }
                                slot.onTakeItem(player, inventory.getItemStack());
                            }
                        }
                    }
                    // Called after every left or right click on a slot, even when nothing moved.
                    slot.onSlotChanged();
                }
            }
        } else if (clickType == InventoryClickType.SWAP && dragType >= 0 && dragType < 9) {
            // Swap the slot with hotbar slot dragType.
            InventorySlot slot = inventorySlots.get(slotId);
            ItemStack2 hotbar = inventory.getStackInSlotRaw(dragType);
            ItemStack2 inSlot = slot.getSlotStack();
            if (!hotbar.isEmpty() || !inSlot.isEmpty()) {
                if (hotbar.isEmpty()) {
                    if (slot.canTakeStack(player)) {
                        inventory.setInventorySlotContentsRaw(dragType, inSlot);
                        slot.putStackInSlot(ItemStack2.EMPTY);
                        slot.onTakeItem(player, inSlot);
                    }
                } else if (inSlot.isEmpty()) {
                    if (slot.isItemValid(hotbar)) {
                        int limit = slot.getItemStackLimit2(hotbar);
                        if (hotbar.getCount() > limit) {
                            slot.putStackInSlot(hotbar.split(limit));
                        } else {
                            slot.putStackInSlot(hotbar);
                            inventory.setInventorySlotContentsRaw(dragType, ItemStack2.EMPTY);
                        }
                    }
                } else if (slot.canTakeStack(player) && slot.isItemValid(hotbar)) {
                    int limit = slot.getItemStackLimit2(hotbar);
                    // The hotbar stack is larger than the slot allows, so the slot gets only limit
                    // items; its old stack goes into the inventory, or is dropped if there is no
                    // room.
                    if (hotbar.getCount() > limit) {
                        slot.putStackInSlot(hotbar.split(limit));
                        slot.onTakeItem(player, inSlot);
                        if (!inventory.addItemStackToInventory(inSlot)) {
                            player.dropItem(inSlot, true);
                        }
                    } else {
                        slot.putStackInSlot(hotbar);
                        inventory.setInventorySlotContentsRaw(dragType, inSlot);
                        slot.onTakeItem(player, inSlot);
                    }
                }
            }
        } else if (clickType == InventoryClickType.CLONE && player.capabilities.isCreativeMode && inventory.getItemStack().isEmpty() && slotId >= 0) {
            InventorySlot slot = inventorySlots.get(slotId);
            if (slot != null && slot.hasItem()) {
                ItemStack2 clone = slot.getSlotStack().copy();
                clone.setCount(clone.getMaxStackSize());
                inventory.setItemStack(clone);
            }
        } else if (clickType == InventoryClickType.THROW && inventory.getItemStack().isEmpty() && slotId >= 0) {
            InventorySlot slot = inventorySlots.get(slotId);
            if (slot != null && slot.hasItem() && slot.canTakeStack(player)) {
                // Button 0 throws one item, any other button the whole stack.
                ItemStack2 thrown = slot.decrStackSize2(dragType == 0 ? 1 : slot.getSlotStack().getCount());
                slot.onTakeItem(player, thrown);
                player.dropItem(thrown, true);
            }
        } else if (clickType == InventoryClickType.PICKUP_ALL && slotId >= 0) {
            // Double click: gather matching items from every slot onto the carried stack, partial
            // stacks first.
            InventorySlot clicked = inventorySlots.get(slotId);
            ItemStack2 carried = inventory.getItemStack();
            // Gathers only when the cursor holds something and the clicked slot is empty or cannot
            // be taken from.
            if (!carried.isEmpty() && (clicked == null || !clicked.hasItem() || !clicked.canTakeStack(player))) {
                // Button 0 scans from the first slot forwards, any other button from the last slot
                // backwards.
                int start = dragType == 0 ? 0 : inventorySlots.size() - 1;
                int step = dragType == 0 ? 1 : -1;
                for (int pass = 0; pass < 2; ++pass) {
                    for (int i = start; i >= 0 && i < inventorySlots.size() && carried.getCount() < carried.getMaxStackSize(); i += step) {
                        InventorySlot slot = inventorySlots.get(i);
                        if (slot.hasItem() && canAddItemToSlot(slot, carried, true) && slot.canTakeStack(player) && canMergeSlot(carried, slot)) {
                            ItemStack2 inSlot = slot.getSlotStack();
                            // Pass 0 skips full stacks and pass 1 takes them too. Example:
                            // carrying 10 with slots of 20 and 64 gives 30 after pass 0, then 34
                            // from the full stack fills it to 64.
                            if (pass != 0 || inSlot.getCount() != inSlot.getMaxStackSize()) {
                                int amount = Math.min(carried.getMaxStackSize() - carried.getCount(), inSlot.getCount());
                                ItemStack2 taken = slot.decrStackSize2(amount);
                                carried.grow(amount);
                                if (taken.isEmpty()) {
                                    slot.putStackInSlot(ItemStack2.EMPTY);
                                }
                                slot.onTakeItem(player, taken);
                            }
                        }
                    }
                }
            }
            // Only this branch runs the change scan itself.
            detectAndSendChanges();
        }
        return result;
    }

    /**
     * Every slot passes by default; canMergeSlot is asked by the double-click gather,
     * canDragIntoSlot by both drag stages.
     */
    public boolean canMergeSlot(ItemStack2 stack, InventorySlot slot) {
        return true;
    }

    public boolean canDragIntoSlot(InventorySlot slot) {
        return true;
    }

    public boolean isSlotAccessible(InventorySlot slot) {
        return true;
    }

    /**
     * Closing the menu drops whatever the cursor still carries.
     */
    public void onContainerClosed(EntityPlayer2 player) {
        InventoryPlayer inventory = player.inventory;
        if (!inventory.getItemStack().isEmpty()) {
            player.dropItem(inventory.getItemStack(), false);
            inventory.setItemStack(ItemStack2.EMPTY);
        }
        onContainerClosed();
    }

    public void onContainerClosed() {
    }

    /**
     * Any change to the given inventory just triggers a scan for changed slots.
     */
    public void onCraftMatrixChanged(ItemInventory inventory) {
        detectAndSendChanges();
    }

    public void putStackInSlot(int slotId, ItemStack2 stack) {
        getSlot(slotId).putStackInSlot(stack);
    }

    public void setAll(List<ItemStack2> stacks) {
        // Stops at the shorter of the two, so extra stacks are ignored and extra slots keep their
        // contents.
        for (int i = 0; i < stacks.size() && i < inventorySlots.size(); ++i) {
            getSlot(i).putStackInSlot(stacks.get(i));
        }
    }

    public void updateProgressBar(int id, int data) {
    }

    /**
     * Each click gets the next id; the server's confirmation names the id it accepts or rejects.
     */
    public short nextTransactionId() {
        ++transactionId;
        return transactionId;
    }

    /**
     * Moves stack into slots startIndex (inclusive) to endIndex (exclusive): first onto matching
     * stacks, then into empty slots. Returns whether anything moved.
     */
    public boolean mergeItemStack(ItemStack2 stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // Both passes walk the range from the same end: endIndex - 1 down to startIndex in
        // reverse, else upwards.
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                InventorySlot slot = inventorySlots.get(i);
                ItemStack2 inSlot = slot.getSlotStack();
                if (!inSlot.isEmpty() && inSlot.getItem() == stack.getItem() && (!stack.getItem().hasSubtypes2() || stack.getMetadata() == inSlot.getMetadata())
                    && ItemStack2.areItemStackTagsEqual(stack, inSlot)) {
                    // Example: 40 onto a slot of 50 with a maximum of 64 fills it to 64, leaves 26
                    // in stack, and the walk goes on to later slots.
                    int total = inSlot.getCount() + stack.getCount();
                    if (total <= stack.getMaxStackSize()) {
                        stack.setCount(0);
                        inSlot.setCount(total);
                        slot.onSlotChanged();
                        moved = true;
                    } else if (inSlot.getCount() < stack.getMaxStackSize()) {
                        stack.shrink(stack.getMaxStackSize() - inSlot.getCount());
                        inSlot.setCount(stack.getMaxStackSize());
                        slot.onSlotChanged();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                InventorySlot slot = inventorySlots.get(i);
                // Only the first empty slot that accepts the stack is filled, after which the loop
                // breaks; anything over that slot's limit stays in stack.
                if (slot.getSlotStack().isEmpty() && slot.isItemValid(stack)) {
                    if (stack.getCount() > slot.getSlotStackLimit()) {
                        slot.putStackInSlot(stack.split(slot.getSlotStackLimit()));
                    } else {
                        slot.putStackInSlot(stack.split(stack.getCount()));
                    }
                    slot.onSlotChanged();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    private void resetDrag() {
        dragEvent = 0;
        dragSlots.clear();
    }

    // A drag's button value packs the stage in its low 2 bits and the mode above them.
    public static int extractDragMode(int dragType) {
        return dragType >> 2 & 3;
    }

    public static int getDragEvent(int dragType) {
        return dragType & 3;
    }

    /**
     * Inverse of the two helpers above: stage 2, mode 1 packs to 6, and 6 unpacks to mode 1, stage
     * 2.
     */
    public static int getQuickcraftHeader(int dragEvent, int dragMode) {
        return dragEvent & 3 | (dragMode & 3) << 2;
    }

    /**
     * Mode 0 spreads evenly, 1 places one item per slot, 2 (creative only) fills every slot.
     */
    public static boolean isValidDragMode(int dragMode, EntityPlayer2 player) {
        if (dragMode == 0 || dragMode == 1) {
            return true;
        }
        return dragMode == 2 && player.capabilities.isCreativeMode;
    }

    /**
     * Whether the slot is empty or holds the same kind of stack with room left (stackSizeMatters:
     * the stack's count must fit too).
     */
    public static boolean canAddItemToSlot(InventorySlot slot, ItemStack2 stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && stack.isItemEqual(slot.getSlotStack()) && ItemStack2.areItemStackTagsEqual(slot.getSlotStack(), stack)) {
            return slot.getSlotStack().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /**
     * Sets stack's count to what one of the drag's slots receives, on top of slotStackSize already
     * there.
     */
    public static void computeStackSize(Set<InventorySlot> dragSlots, int dragMode, ItemStack2 stack, int slotStackSize) {
        // Mode 0 uses integer division, so 10 items over 3 slots gives 3, plus 2 already there
        // gives 5; the caller applies the limits, and only calls this with a non-empty set, so
        // there is no division by zero.
        switch (dragMode) {
            case 0:
                stack.setCount(stack.getCount() / dragSlots.size());
                break;
            case 1:
                stack.setCount(1);
                break;
            case 2:
                stack.setCount(stack.getMaxStackSize());
                break;
            default:
                break;
        }
        stack.grow(slotStackSize);
    }

    public static int calcRedstone(TileEntity2 tileEntity) {
        // A null or non-inventory tile entity fails instanceof and gives 0; the cast picks the
        // ItemInventory overload, so this does not call back into the TileEntity2 one.
        return tileEntity instanceof ItemInventory ? calcRedstoneFromInventory((ItemInventory) tileEntity) : 0;
    }

    public static int calcRedstoneFromInventory(TileEntity2 tileEntity) {
        return calcRedstone(tileEntity);
    }

    /**
     * Comparator output for an inventory: 0 when empty, else 1 plus 14 times its fill ratio.
     */
    public static int calcRedstoneFromInventory(ItemInventory inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fraction = 0.0F;
        // Each non-empty slot adds its count over the smaller of the inventory's and the item's
        // limit. A 27-slot inventory with one full stack gives 1/27, times 14 floors to 0, plus 1
        // for a filled slot gives 1; completely full gives 15.
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack2 stack = inventory.getStackInSlotRaw(i);
            if (!stack.isEmpty()) {
                fraction += (float) stack.getCount() / (float) Math.min(inventory.getInventoryStackLimit(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fraction = fraction / (float) inventory.getSizeInventory();
        return MathHelper.floor(fraction * 14.0F) + (filled > 0 ? 1 : 0);
    }

    public static int calcComparatorLevel(ItemInventory inventory) {
        return calcRedstoneFromInventory(inventory);
    }
}
