/*
 * Runs a brewing stand over five slots: 0 to 2 hold bottles, 3 the ingredient and 4 blaze powder.
 * Each tick first refills fuel from slot 4, then counts down a running brew, or starts one when
 * canBrew holds and fuel remains. A brew finishes after 400 ticks by passing all three bottle
 * slots through BrewingRecipes and using one ingredient. It is cancelled if nothing stays brewable
 * or the ingredient item is swapped. brewTime and fuel are exposed as fields 0 and 1 and saved
 * with the slots.
 */
package unnamed;

public final class BrewingStandTileEntity extends TileEntityBase implements ItemInventoryView, Tickable2 {
    private FilledList<ItemStack2> brewingItemStacks = FilledList.filled(5, ItemStack2.EMPTY);
    private int brewTime;
    /**
     * Ingredient item recorded when a brew starts; a different item in slot 3 mid-brew cancels it.
     */
    private BaseItem ingredientItem;
    public String customName;
    private int fuel;

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "container.brewing";
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public int getSizeInventory() {
        return this.brewingItemStacks.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack2 stack : this.brewingItemStacks) {
            if (!stack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void tick() {
        ItemStack2 fuelStack = this.brewingItemStacks.get(4);

        // Powder is used only once fuel is spent, giving 20 fuel, and each brew started takes one,
        // so one powder lasts 20 brews.
        if (this.fuel <= 0 && fuelStack.getItem() == Items.BLAZE_POWDER) {
            this.fuel = 20;
            fuelStack.shrink(1);
            this.markDirty();
        }

        boolean canBrew = this.canBrew();
        boolean brewing = this.brewTime > 0;
        ItemStack2 ingredient = this.brewingItemStacks.get(3);

        // brewTime is decremented before the test, so a brew started at 400 completes on the 400th
        // following tick.
        if (brewing) {
            this.brewTime--;
            boolean finish = this.brewTime == 0;
            if (finish && canBrew) {
                this.brewItems();
                this.markDirty();
            } else if (!canBrew) {
                this.brewTime = 0;
                this.markDirty();
            } else if (this.ingredientItem != ingredient.getItem()) {
                this.brewTime = 0;
                this.markDirty();
            }
        } else if (canBrew && this.fuel > 0) {
            this.fuel--;
            this.brewTime = 400;
            this.ingredientItem = ingredient.getItem();
            this.markDirty();
        }
    }

    /**
     * True only with a brewing ingredient in slot 3 and at least one non-empty bottle slot that
     * BrewingRecipes can brew with it.
     */
    private boolean canBrew() {
        ItemStack2 ingredient = this.brewingItemStacks.get(3);
        if (ingredient.isEmpty()) {
            return false;
        } else if (!BrewingRecipes.isBrewingIngredient(ingredient)) {
            return false;
        } else {
            for (int i = 0; i < 3; i++) {
                ItemStack2 bottle = this.brewingItemStacks.get(i);
                if (!bottle.isEmpty() && BrewingRecipes.isPotionBrewable(bottle, ingredient)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void brewItems() {
        ItemStack2 ingredient = this.brewingItemStacks.get(3);
        // Every bottle slot is passed to BrewingRecipes.brew and replaced by its result.
        for (int i = 0; i < 3; i++) {
            this.brewingItemStacks.set(i, BrewingRecipes.brew(ingredient, this.brewingItemStacks.get(i)));
        }
        ingredient.shrink(1);
        BlockPos2 pos = this.getPos();
        // When the ingredient's item has a container item, that leftover takes slot 3 if the stack
        // just emptied; otherwise it is dropped at the stand.
        if (ingredient.getItem().hasContainerItem()) {
            ItemStack2 remainder = new ItemStack2(ingredient.getItem().getContainerItem2());
            if (ingredient.isEmpty()) {
                ingredient = remainder;
            } else {
                InventoryDropper.spawnItemStack(this.world, pos.x, pos.y, pos.z, remainder);
            }
        }
        this.brewingItemStacks.set(3, ingredient);
        this.world.playEvent(1035, pos, 0);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // A fresh five-slot list makes slots absent from the tag load as empty rather than keep
        // old stacks.
        this.brewingItemStacks = FilledList.filled(this.getSizeInventory(), ItemStack2.EMPTY);
        ItemStackHelper.loadAllItems(nbt, this.brewingItemStacks);
        this.brewTime = nbt.getShort("BrewTime");
        if (nbt.hasKey("CustomName", 8)) {
            this.customName = nbt.getString("CustomName");
        }
        this.fuel = nbt.getByte("Fuel");
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        // Narrowed to short and byte to match the reads; brewTime up to 400 and fuel up to 20 fit.
        nbt.setShort("BrewTime", (short) this.brewTime);
        ItemStackHelper.saveAllItems(nbt, this.brewingItemStacks);
        if (this.hasCustomName()) {
            nbt.setString("CustomName", this.customName);
        }
        nbt.setByte("Fuel", (byte) this.fuel);
        return nbt;
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        return index >= 0 && index < this.brewingItemStacks.size() ? this.brewingItemStacks.get(index) : ItemStack2.EMPTY;
    }

    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        return ItemStackHelper.splitStack(this.brewingItemStacks, index, count);
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        return ItemStackHelper.takeStack(this.brewingItemStacks, index);
    }

    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        if (index >= 0 && index < this.brewingItemStacks.size()) {
            this.brewingItemStacks.set(index, stack);
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        if (this.world.getTileEntity(this.x, this.y, this.z) != this) {
            return false;
        }

        return player.getDistanceSq((double) this.x + 0.5D, (double) this.y + 0.5D, (double) this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer2 player) {

    }

    @Override
    public void closeInventory(EntityPlayer2 player) {

    }

    @Override
    public boolean isItemValidForSlotRaw(int index, ItemStack2 stack) {
        if (index == 3) {
            return BrewingRecipes.isBrewingIngredient(stack);
        }

        BaseItem item = stack.getItem();
        if (index == 4) {
            return item == Items.BLAZE_POWDER;
        }

        // Bottle slots take the three potion items or a glass bottle, and only while that slot is
        // empty.
        return (item == Items.POTION || item == Items.SPLASH_POTION || item == Items.LINGERING_POTION || item == Items.GLASS_BOTTLE) && this.getStackInSlotRaw(index).isEmpty();
    }

    @Override
    public String getGuiId() {
        return "minecraft:brewing_stand";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new BrewingStandContainer(playerInventory, this);
    }

    @Override
    public int getField(int id) {
        switch (id) {
            case 0:
                return this.brewTime;
            case 1:
                return this.fuel;
            default:
                return 0;
        }
    }

    @Override
    public void setField(int id, int value) {
        switch (id) {
            case 0:
                this.brewTime = value;
                break;
            case 1:
                this.fuel = value;
        }
    }

    @Override
    public int getFieldCount() {
        return 2;
    }

    @Override
    public void clear() {
        this.brewingItemStacks.clear();
    }
}
