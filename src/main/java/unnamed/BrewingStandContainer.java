/*
 * Lays out five block slots, bottles 0 to 2, ingredient 3 and fuel 4, above the 36 player slots,
 * and routes shift-clicks by slot index. Moves from the block always go to the player. Moves from
 * the player try the ingredient slot, then the bottle slots, then the fuel slot, and only then
 * swap between main inventory and hotbar. updateProgressBar and canInteractWith pass straight
 * through to the block's inventory.
 */
package unnamed;

public final class BrewingStandContainer extends Container {
    private final ItemInventory furnace;
    private final InventorySlot armorSlot;

    /**
     * Slots are added in this order: 0-4 block, 5-31 main inventory, 32-40 hotbar.
     * transferStackInSlot depends on these indexes.
     */
    public BrewingStandContainer(InventoryPlayer playerInventory, ItemInventory inventory) {
        this.furnace = inventory;
        this.addSlot(new ResultSlot(inventory, 0, 56, 51));
        this.addSlot(new ResultSlot(inventory, 1, 79, 58));
        this.addSlot(new ResultSlot(inventory, 2, 102, 51));
        // The ingredient slot is kept in a field because transferStackInSlot asks it whether a
        // stack belongs there.
        this.armorSlot = this.addSlot(new IngredientSlot(inventory, 3, 79, 17));
        this.addSlot(new FuelSlot2(inventory, 4, 17, 17));

        int i;
        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Rows map to player inventory 9..35. For example, i = 1 and j = 0 give index 18,
                // drawn at (8, 102).
                this.addSlot(new InventorySlot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        // Hotbar
        for (i = 0; i < 9; ++i) {
            this.addSlot(new InventorySlot(playerInventory, i, 8 + i * 18, 142));
        }

    }

    @Override
    public void onContainerClosed() {
        super.onContainerClosed();
    }

    @Override
    public void updateProgressBar(int id, int data) {
        // The id and value received are stored as the inventory field with that id.
        this.furnace.setField(id, data);
    }

    @Override
    public boolean canInteractWith(EntityPlayer2 player) {
        return this.furnace.isUsableByPlayer(player);
    }

    // Slots 0-4 belong to the block, 5-31 to the main inventory, 32-40 to the hotbar.
    @Override
    public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
        ItemStack2 result = ItemStack2.EMPTY;
        InventorySlot slot = this.inventorySlots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack2 stack = slot.getSlotStack();
            result = stack.copy();
            // The block's slots (0-4) always send stacks to the player range 5-40.
            if (index >= 0 && index <= 2 || index == 3 || index == 4) {
                // The merge ranges stop before their second number, so 5, 41 covers slots 5 to 40.
                if (!this.mergeItemStack(stack, 5, 41, true)) {
                    return ItemStack2.EMPTY;
                }

                slot.onSwapCraft(stack, result);
            } else if (this.armorSlot.isItemValid(stack)) {
                if (!this.mergeItemStack(stack, 3, 4, false)) {
                    return ItemStack2.EMPTY;
                }
            } else if (ResultSlot.isValidOutput(result) && result.getCount() == 1) {
                if (!this.mergeItemStack(stack, 0, 3, false)) {
                    return ItemStack2.EMPTY;
                }
            } else if (FuelSlot2.isFuel(result)) {
                if (!this.mergeItemStack(stack, 4, 5, false)) {
                    return ItemStack2.EMPTY;
                }
            } else if (index >= 5 && index < 32) {
                if (!this.mergeItemStack(stack, 32, 41, false)) {
                    return ItemStack2.EMPTY;
                }
            } else if (index >= 32 && index < 41) {
                if (!this.mergeItemStack(stack, 5, 32, false)) {
                    return ItemStack2.EMPTY;
                }
            } else if (!this.mergeItemStack(stack, 5, 41, false)) {
                return ItemStack2.EMPTY;
            }

            // An emptied source slot is set to EMPTY; a partly moved one is only marked as
            // changed.
            if (stack.isEmpty()) {
                slot.putStackInSlot(ItemStack2.EMPTY);
            } else {
                slot.onSlotChanged();
            }

            // If nothing moved, the method returns EMPTY to report that no transfer happened.
            if (stack.getCount() == result.getCount()) {
                return ItemStack2.EMPTY;
            }

            // This runs only when some items moved, and it receives what remains in the slot.
            slot.onTakeItem(player, stack);
        }

        return result;
    }
}
