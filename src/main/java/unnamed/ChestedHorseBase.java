/*
 * Adds an optional chest to a tameable horse type. A synced boolean records whether the chest is
 * fitted, and that flag decides how many chest slots the horse inventory gets. A chest can be
 * fitted by interacting with a chest item, by putting one into slot 499, or by loading saved data
 * with the flag set; each of these paths sets the flag and then calls createHorseChest. Loading
 * restores the saved items after that rebuild, and death clears the flag.
 */
package unnamed;

public abstract class ChestedHorseBase extends TameableHorse {
    /**
     * Synced flag for the fitted chest, registered as false in entityInit.
     */
    private static final EntityDataParameter<Boolean> CHESTED = DataManager.assignId(ChestedHorseBase.class, EntityDataSerializers.BOOLEAN);

    public ChestedHorseBase(World2 world) {
        super(world);
        this.movementEnabled = false;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(CHESTED, Boolean.FALSE);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Health is drawn per instance from randomMaxHealth, while the speed and jump strength
        // below are fixed.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(this.randomMaxHealth());
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.17499999701976776D);
        this.getAttribute(JUMP_STRENGTH).setBaseValue(0.5D);
    }

    public boolean isChested2() {
        return (this.dataManager.get2(CHESTED));
    }

    public void setChested2(boolean chested) {
        this.dataManager.set2(CHESTED, Boolean.valueOf(chested));
    }

    @Override
    protected int getChestSlotCount() {
        // A fitted chest gives 17 slots, otherwise the inherited count applies. Interaction, slot
        // 499 and loading each call createHorseChest right after they flip the flag.
        return this.isChested2() ? 17 : super.getChestSlotCount();
    }

    @Override
    public double getMountedYOffset() {
        // Riders sit 0.25 lower than on the inherited mount.
        return super.getMountedYOffset() - 0.25D;
    }

    @Override
    protected SoundEvent2 getRearSound() {
        super.getRearSound();
        return SoundEvents.CHESTED_HORSE_REAR;
    }


    @Override
    public void onDeath(DamageSource2 cause) {
        super.onDeath(cause);

        // Clears the chest flag only after the inherited death handling has run.
        if (this.isChested2()) {
            this.setChested2(false);
        }

    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // The flag is restored before the item list is read, and items are loaded only when it is
        // true.
        this.setChested2(compound.getBoolean("ChestedHorse"));

        if (this.isChested2()) {
            // Type 10 is the NBT id for compound tags, so only compound entries are listed.
            ListTag nbttaglist = compound.getTagList("Items", 10);
            // The chest is rebuilt before the loop fills it, so the items are written into the
            // inventory that stays in use.
            this.createHorseChest();

            for (int i = 0; i < nbttaglist.tagCount(); ++i) {
                NBTTagCompound nbttagcompound = nbttaglist.getCompoundTagAt(i);
                // Masking with 255 turns the signed byte into 0 to 255, so a stored -1 becomes
                // slot 255.
                int j = nbttagcompound.getByte("Slot") & 255;

                // Slots below 2 and slots past the rebuilt inventory are skipped. For example,
                // with a size of 19, saved slot 20 is dropped.
                if (j >= 2 && j < this.horseChest.getSizeInventory()) {
                    this.horseChest.setInventorySlotContents(j, new ItemStack2(nbttagcompound));
                }
            }
        }

        // Runs after every load, including when no chest is fitted.
        this.onInventoryChanged();
    }


    @Override
    public boolean setSlotContents(int slotIn, ItemStack2 stack) {
        // Slot 499 is the chest slot. An empty stack removes a fitted chest and a chest item fits
        // one. Every other case, including a second chest, falls through to the inherited
        // handling.
        if (slotIn == 499) {
            if (this.isChested2() && stack.isEmpty()) {
                this.setChested2(false);
                this.createHorseChest();
                return true;
            }

            if (!this.isChested2() && stack.getItem() == BaseItem.fromBlock(Blocks.CHEST)) {
                this.setChested2(true);
                this.createHorseChest();
                return true;
            }
        }

        return super.setSlotContents(slotIn, stack);
    }


    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);

        // The bypass item skips every rule below and goes straight to the inherited interaction.
        if (itemstack.getItem() == Items.BYPASS_ITEM) {
            return super.processInteract(player, hand);
        }

        // For adults, a sneaking player on a tamed horse triggers onPlayerInteraction, and a
        // ridden horse defers to the inherited handling before any item is used.
        if (!this.isChild()) {
            if (this.isTame() && player.isSneaking()) {
                this.onPlayerInteraction(player);
                return true;
            }

            if (this.isBeingRidden()) {
                return super.processInteract(player, hand);
            }
        }

        if (!itemstack.isEmpty()) {
            // flag records whether feedItem accepted the item. While it is false, the later
            // branches may still use the stack.
            boolean flag = this.feedItem(player, itemstack);

            // An untamed horse that did not take the item either lets the item act on it or rears
            // up. Both return true, so an untamed horse never gets a chest through this method.
            if (!flag && !this.isTame()) {
                if (itemstack.interactWithEntity(player, this, hand)) {
                    return true;
                } else {
                    this.rearUpIfAble();
                    return true;
                }
            }

            // Fitting a chest counts like feeding, so it shares the shrink step below.
            if (!flag && !this.isChested2() && itemstack.getItem() == BaseItem.fromBlock(Blocks.CHEST)) {
                this.setChested2(true);
                flag = true;
                this.createHorseChest();
            }

            if (!flag && !this.isChild() && !this.isChested() && itemstack.getItem() == Items.INVENTORY_OPEN_ITEM) {
                this.onPlayerInteraction(player);
                return true;
            }

            if (flag) {
                // Creative players keep the item; anyone else loses one unit.
                if (!player.capabilities.isCreativeMode) {
                    itemstack.shrink(1);
                }

                return true;
            }
        }

        // Children fall back to the inherited interaction. Adults let the held item act first,
        // otherwise copyEntityState(player) runs, and both of these paths return true.
        if (this.isChild()) {
            return super.processInteract(player, hand);
        } else if (itemstack.interactWithEntity(player, this, hand)) {
            return true;
        } else {
            this.copyEntityState(player);
            return true;
        }
    }

    public int getSlotCount() {
        return 5;
    }
}
