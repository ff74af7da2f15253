/*
 * Furnace-style block entity holding three item slots and four counters: remaining burn time, burn
 * time of the last fuel, cook progress and cook total. Slot 0 acts as the input, slot 1 as fuel
 * and slot 2 as output. Putting a different item in slot 0 resets cook progress, slot 1 accepts
 * only fuel, and the insertion check refuses every item for slot 2. The counters are saved as
 * shorts and exposed by index through getField/setField, which the static isBurning uses to read
 * field 0 from any inventory. Each tick only counts burn time down while it is positive.
 */
package unnamed;

public final class FurnaceBlockEntity extends TileEntityBase implements ItemInventoryView, Tickable2 {
    /**
     * Fixed at three slots, each starting as ItemStack2.EMPTY rather than null; readFromNBT
     * rebuilds it at the same size.
     */
    private FilledList<ItemStack2> items = FilledList.filled(3, ItemStack2.EMPTY);
    /**
     * These are fields 0 to 3 of getField/setField, in declaration order; writeToNBT saves three
     * of them as shorts.
     */
    private int burnTime,
            itemBurnTime,
            cookTime,
            cookTimeTotal;
    public String customName;

    @Override
    public int getSizeInventory() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack2 itemstack : items) {
            if (!itemstack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        return items.get(index);
    }

    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        return ItemStackHelper.splitStack(items, index, count);
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        return ItemStackHelper.takeStack(items, index);
    }

    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        // The old content must be read before the set, or it would be compared with the new stack
        // itself. flag is true only when a non-empty stack of the same item and tags replaces it,
        // that is, only the count changes.
        final ItemStack2 slot = items.get(index);
        boolean flag = !stack.isEmpty() && stack.isItemEqual(slot) && ItemStack2.areItemStackTagsEqual(stack, slot);
        items.set(index, stack);
        // The slot now holds this same object, so clamping here also clamps the stored stack: a
        // count of 70 becomes 64.
        if (stack.getCount() > getInventoryStackLimit()) {
            stack.setCount(getInventoryStackLimit());
        }

        // A different or empty item in the input slot restarts cooking, with cookTimeTotal from
        // getCookTime (200 for every stack here) and progress at 0; the other slots leave progress
        // alone.
        if (index == 0 && !flag) {
            cookTimeTotal = getCookTime(stack);
            cookTime = 0;
            markDirty();
        }
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.furnace";
    }

    @Override
    public boolean hasCustomName() {
        return customName != null && !customName.isEmpty();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // A fresh all-empty list of the current size (three) is built before loading, so slots
        // missing from the compound end up empty instead of keeping old stacks.
        items = FilledList.filled(getSizeInventory(), ItemStack2.EMPTY);
        ItemStackHelper.loadAllItems(nbt, items);
        burnTime = nbt.getShort("BurnTime");
        cookTime = nbt.getShort("CookTime");
        cookTimeTotal = nbt.getShort("CookTimeTotal");

        // writeToNBT does not store ItemBurnTime, so on loading this class's own output the value
        // is derived from the fuel slot's current item; for example, a stack of ITEM_BURN_1600
        // gives 1600.
        if (nbt.hasKeyOfType("ItemBurnTime", 99)) {
            itemBurnTime = nbt.getShort("ItemBurnTime");
        } else {
            itemBurnTime = getItemBurnTime(items.get(1));
        }

        // When the key is absent or has another tag type, the current customName is kept.
        if (nbt.hasKeyOfType("CustomName", 8)) {
            customName = nbt.getString("CustomName");
        }
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        // The casts keep only the low 16 bits, so values up to 32767 survive; the largest fuel
        // value here, 20000, round-trips.
        nbt.setShort("BurnTime", (short) burnTime);
        nbt.setShort("CookTime", (short) cookTime);
        nbt.setShort("CookTimeTotal", (short) cookTimeTotal);
        ItemStackHelper.saveAllItems(nbt, items);

        // Null or empty names are not written, and getName then falls back to the fixed key.
        if (hasCustomName()) {
            nbt.setString("CustomName", customName);
        }

        return nbt;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isBurning() {
        return burnTime > 0;
    }

    /**
     * Reads through the generic field accessor, so it works for any inventory whose field 0 holds
     * the remaining burn time.
     */
    public static boolean isBurning(ItemInventory inventory) {
        return inventory.getField(0) > 0;
    }

    @Override
    public void tick() {
        // The guard stops burn time at zero, so it never goes negative.
        if (isBurning()) {
            --burnTime;
        }
    }

    public int getCookTime(ItemStack2 stack) {
        return 200;
    }

    /**
     * Checks run top to bottom and the first match wins, so an item meeting several rules gets the
     * earlier value. Empty stacks and items matching no rule give 0, which isItemFuel reads as not
     * fuel.
     */
    public static int getItemBurnTime(ItemStack2 stack) {
        if (stack.isEmpty()) {
            return 0;
        } else {
            BaseItem item = stack.getItem();

            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_150)) return 150;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_100)) return 100;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_67)) return 67;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_300)) return 300;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_100_B)) return 100;
            // Matches any item whose block's default state has wood material, so it covers blocks
            // not named in the lines above.
            if (BaseBlock.getBlockFromItem(item).getDefaultState().getMaterial() == BlockMaterial.WOOD) return 300;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_16000)) return 16000;
            // The three tool checks (two material-holder types, and shovels whose material name is
            // the string "WOOD") all give 200.
            if (item instanceof ItemMaterialHolder && ((ItemMaterialHolder) item).getMaterial() == VanillaToolMaterial.WOOD)
                return 200;
            if (item instanceof ItemMaterialHolderAlt && VanillaToolMaterial.WOOD == ((ItemMaterialHolderAlt) item).getMaterial())
                return 200;
            if (item instanceof ItemShovel && "WOOD".equals(((ItemShovel) item).getToolMaterialName())) return 200;
            if (item == Items.ITEM_BURN_100) return 100;
            if (item == Items.ITEM_BURN_300_A || item == Items.ITEM_BURN_300_B) return 300;
            if (item == Items.ITEM_BURN_200) return 200;
            if (item == Items.ITEM_BURN_1600) return 1600;
            if (item == Items.ITEM_BURN_20000) return 20000;
            if (item == BaseItem.getItemFromBlock(Blocks.BLOCK_BURN_100_C) || item == Items.ITEM_BURN_100_B) return 100;
            if (item == Items.ITEM_BURN_2400) return 2400;
            // Every door item except ITEM_BURN_EXCLUDED.
            if (item instanceof DoorItem && item != Items.ITEM_BURN_EXCLUDED) return 200;
            if (item instanceof BoatItem) return 400;
            return 0;
        }
    }

    public static boolean isItemFuel(ItemStack2 stack) {
        return getItemBurnTime(stack) > 0;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        if (world.getTileEntity(xPos, yPos, zPos) != this) {
            return false;
        } else {
            // Squared distance to the block centre is compared with 64, a reach of 8 blocks. The
            // first check rejects a player once this object is no longer the block entity at its
            // position.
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
        // Slot 2 refuses everything, and slot 0 (any index other than 1 and 2) accepts everything.
        if (index == 2) {
            return false;
        } else if (index != 1) {
            return true;
        } else {
            final ItemStack2 slot1 = items.get(1);
            // && binds tighter than ||, so any fuel is accepted, while a FuelSlot special item is
            // accepted only when slot 1 does not already hold ITEM_FUEL_EXCLUDED.
            return isItemFuel(stack) || FuelSlot.isSpecialItem(stack) && slot1.getItem() != Items.ITEM_FUEL_EXCLUDED;
        }
    }

    @Override
    public String getGuiId() {
        return "minecraft:furnace";
    }

    @Override
    public Container createContainer(InventoryPlayer inventoryPlayer, EntityPlayer2 player) {
        return new ContainerFurnace(inventoryPlayer, this);
    }

    @Override
    public int getField(int index) {
        // Order matches setField, and getFieldCount returns 4; unknown indices read as 0.
        switch (index) {
            case 0:
                return burnTime;
            case 1:
                return itemBurnTime;
            case 2:
                return cookTime;
            case 3:
                return cookTimeTotal;
            default:
                return 0;
        }
    }

    @Override
    public void setField(int index, int value) {
        // Unknown indices are ignored.
        switch (index) {
            case 0:
                burnTime = value;
                break;
            case 1:
                itemBurnTime = value;
                break;
            case 2:
                cookTime = value;
                break;
            case 3:
                cookTimeTotal = value;
        }
    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    @Override
    public void clear() {
        items.clear();
    }
}
