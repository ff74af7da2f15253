// Replaces the client mod API's Slot; written from this project's callers.
package dev.xdark.clientapi.inventory;

import dev.xdark.clientapi.item.ItemStack;

public interface Slot {
    ItemStack getStack();

    boolean hasStack();

    void putStack(ItemStack stack);

    int getItemStackLimit(ItemStack stack);

    ItemStack decrStackSize(int amount);

    int getSlotNumber();
}
