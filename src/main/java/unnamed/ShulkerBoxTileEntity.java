/*
 * A 27-slot container block entity whose lid opens and closes over about ten ticks. openInventory
 * and closeInventory keep a viewer count and queue block event id 1 carrying it.
 * receiveClientEvent turns that count into the OPENING or CLOSING state. Each tick, updateProgress
 * moves the progress value, and pushEntities shoves entities out of the lid's moving box while the
 * lid is in motion. Items (or a loot table), the custom name and an optional rgb colour are saved
 * to NBT and read back from it.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.OptionalInt;

public final class ShulkerBoxTileEntity extends LockableTileEntity implements ItemInventoryView, Tickable2 {
    /**
     * readCustomData rebuilds this list at getSizeInventory(), which is this list's own size, so
     * it stays at 27 slots.
     */
    private FilledList<ItemStack2> items = FilledList.filled(27, ItemStack2.EMPTY);
    /**
     * Set only by clear() and read through isCleared.
     */
    private boolean cleared;

    /**
     * closeInventory can take this below zero. openInventory resets a negative count to 0 before
     * adding one.
     */
    private int viewerCount;

    private ShulkerBoxState state = ShulkerBoxState.CLOSED;

    /**
     * Lid extension from 0 to 1. prevProgress keeps the previous tick's value so getProgress can
     * interpolate between them.
     */
    private float progress;
    private float prevProgress;
    /**
     * Null means not yet known; getColor then fills it in lazily from the block type.
     */
    private EnumDyeColor color;
    /**
     * Empty means no rgb tint is set.
     */
    private OptionalInt customColor = OptionalInt.empty();
    private boolean persistent;

    public ShulkerBoxTileEntity() {
        this(null);
    }

    public ShulkerBoxTileEntity(EnumDyeColor color) {
        this.color = color;
    }

    public void readColorFromStack(ItemStack2 stack) {
        NBTTagCompound tag = stack.getTagCompound();
        if (tag != null && tag.hasKey("rgb")) {
            customColor = OptionalInt.of(tag.getInteger("rgb"));
        } else {
            customColor = OptionalInt.empty();
        }
    }

    @Override
    public void tick() {
        // When OPENING reaches 1, updateProgress pushes and switches to OPENED, so this check
        // skips a second push on that tick. Reaching CLOSED likewise ends pushing.
        updateProgress();
        if (state == ShulkerBoxState.OPENING || state == ShulkerBoxState.CLOSING) {
            pushEntities();
        }
    }

    protected void updateProgress() {
        // Saved before the state is stepped, so getProgress(partial) blends the last two ticks.
        prevProgress = progress;
        switch (state) {
            case CLOSED: {
                progress = 0.f;
                break;
            }
            case OPENING: {
                // Rises by 0.1 per tick, so the lid takes about ten ticks to open. Once the value
                // reaches 1 it is clamped to exactly 1.
                progress += 0.1f;
                if (progress >= 1.f) {
                    // Gives a final push at full extension, because OPENED is not pushed by
                    // tick().
                    pushEntities();
                    state = ShulkerBoxState.OPENED;
                    progress = 1.f;
                }
                break;
            }
            case CLOSING: {
                progress -= 0.1f;
                if (progress <= 0.f) {
                    state = ShulkerBoxState.CLOSED;
                    progress = 0.f;
                }
                break;
            }
            case OPENED: {
                progress = 1.f;
                break;
            }
        }
    }

    public ShulkerBoxState getState() {
        return state;
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState state) {
        return getOffsetBox(state.getPropertyValue(ShulkerBoxBlock.FACING));
    }

    /**
     * Passes 0.5 × progress × each facing offset to expand. For example, progress 0.4 facing up
     * gives (0, 0.2, 0). getProgress(1.f) simply returns the current progress.
     */
    public AxisAlignedBB2 getOffsetBox(Direction direction) {
        return BaseBlock.FULL_BLOCK_AABB.expand(
                0.5f * getProgress(1.f) * direction.getXOffset(),
                0.5f * getProgress(1.f) * direction.getYOffset(),
                0.5f * getProgress(1.f) * direction.getZOffset()
        );
    }

    private AxisAlignedBB2 getAdjacentBox(Direction direction) {
        Direction opposite = direction.getOpposite();
        // Shifts the expanded box by one unit against the facing. pushEntities then moves it to
        // the block's world position.
        return getOffsetBox(direction).offset((double) opposite.getXOffset(), (double) opposite.getYOffset(), (double) opposite.getZOffset());
    }

    private void pushEntities() {
        MutableBlockState state = world.getBlockState(x, y, z);
        if (state.getOwnerBlock() instanceof ShulkerBoxBlock) {
            Direction facing = state.getPropertyValue(ShulkerBoxBlock.FACING);
            AxisAlignedBB2 box = getAdjacentBox(facing).offset(x, y, z);
            // The returned list must be handed back with recycle(). That call sits after the loop
            // and runs even when the list is empty.
            RecyclableArrayList list = world.getEntitiesInBox((Entity2) null, box);
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Entity2 entity = (Entity2) list.get(i);
                    if (entity.getPushReaction() != PushMode.IGNORE) {
                        double dx = 0.d;
                        double dy = 0.d;
                        double dz = 0.d;
                        AxisAlignedBB2 entityBox = entity.getBoundingBox();
                        // On the facing axis, the distance is the overlap between the lid box's
                        // leading edge and the entity's near side, plus a 0.01 margin. For facing
                        // +X with box.maxX 10.5 and entity minX 10.2, dx is 0.31. Multiplying by
                        // the facing offset gives the sign.
                        switch (facing.getAxis()) {
                            case X: {
                                double offset;
                                if (facing.getAxisDirection() == AxisDirection.POSITIVE) {
                                    offset = box.maxX - entityBox.minX;
                                } else {
                                    offset = entityBox.maxX - box.minX;
                                }
                                dx = offset + 0.01d;
                                break;
                            }
                            case Y: {
                                double offset;
                                if (facing.getAxisDirection() == AxisDirection.POSITIVE) {
                                    offset = box.maxY - entityBox.minY;
                                } else {
                                    offset = entityBox.maxY - box.minY;
                                }
                                dy = offset + 0.01d;
                                break;
                            }
                            case Z: {
                                double offset;
                                if (facing.getAxisDirection() == AxisDirection.POSITIVE) {
                                    offset = box.maxZ - entityBox.minZ;
                                } else {
                                    offset = entityBox.maxZ - box.minZ;
                                }
                                dz = offset + 0.01d;
                                break;
                            }
                        }
                        // Only the facing axis carries a nonzero delta. For a negative facing the
                        // offset is -1, so the entity moves toward minus.
                        entity.move(PistonPushReaction.SHULKER_BOX, dx * facing.getXOffset(), dy * facing.getYOffset(), dz * facing.getZOffset());
                    }
                }
            }
            list.recycle();
        }
    }

    @Override
    public int getSizeInventory() {
        return items.size();
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        // For event 1, type is the viewer count. 0 starts closing and 1 starts opening. Higher
        // counts update only viewerCount and leave the lid as it is.
        if (id == 1) {
            this.viewerCount = type;
            if (type == 0) {
                state = ShulkerBoxState.CLOSING;
            }
            if (type == 1) {
                state = ShulkerBoxState.OPENING;
            }
            return true;
        } else {
            return super.receiveClientEvent(id, type);
        }
    }

    @Override
    public void openInventory(EntityPlayer2 player) {
        if (!player.isSpectator()) {
            if (viewerCount < 0) {
                viewerCount = 0;
            }

            // Each open queues the new count. The sound plays only when the count becomes 1, at a
            // pitch between 0.9 and 1.0.
            ++viewerCount;
            world.addBlockEvent(x, y, z, getBlockType(), 1, viewerCount);
            if (viewerCount == 1) {
                world.playSound((EntityPlayer2) null, x, y, z, SoundEvents.SHULKER_BOX_OPEN, SoundCategory.BLOCKS, 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
            }
        }
    }

    @Override
    public void closeInventory(EntityPlayer2 player) {
        if (!player.isSpectator()) {
            viewerCount--;
            world.addBlockEvent(x, y, z, getBlockType(), 1, viewerCount);
            // Uses <= 0 rather than == 0 because the count is not clamped on this path.
            if (viewerCount <= 0) {
                world.playSound((EntityPlayer2) null, x, y, z, SoundEvents.SHULKER_BOX_CLOSE, SoundCategory.BLOCKS, 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
            }
        }
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerChest(playerInventory, this, player);
    }

    @Override
    public String getGuiId() {
        return "minecraft:shulker_box";
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.shulkerBox";
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        readCustomData(compound);
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        return writeCustomData(compound);
    }


    public void readCustomData(NBTTagCompound compound) {
        // The list is recreated before loading, so slots absent from the tag stay EMPTY. Items
        // load only when readLootTable returns false; type 9 is an NBT list.
        items = FilledList.filled(getSizeInventory(), ItemStack2.EMPTY);
        if (!readLootTable(compound)) {
            if (compound.hasKeyOfType("Items", 9)) {
                ItemStackHelper.loadAllItems(compound, items);
            }
        }
        if (compound.hasKeyOfType("CustomName", 8)) {
            this.customName = compound.getString("CustomName");
        }

        // A missing rgb key clears any colour left from earlier.
        if (compound.hasKey("rgb")) {
            customColor = OptionalInt.of(compound.getInteger("rgb"));
        } else {
            customColor = OptionalInt.empty();
        }
    }

    public NBTTagCompound writeCustomData(NBTTagCompound compound) {
        // Items are written only when writeLootTable returns false, mirroring the read side.
        if (!this.writeLootTable(compound)) {
            ItemStackHelper.saveAllItems(compound, items, false);
        }
        if (this.hasCustomName()) {
            compound.setString("CustomName", this.customName);
        }
        OptionalInt customColor = this.customColor;
        if (customColor.isPresent()) {
            compound.setInteger("rgb", customColor.getAsInt());
        }
        return compound;
    }

    @Override
    protected FilledList<ItemStack2> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Any non-empty slot makes the box non-empty; a zero-size list counts as empty.
        FilledList items = this.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (!((ItemStack2) items.get(i)).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        // The flag is set before the parent clears the items.
        cleared = true;
        super.clear();
    }

    public boolean isCleared() {
        return cleared;
    }

    public float getProgress(float partialTicks) {
        // Linear blend, for example prev 0.3, progress 0.4, partialTicks 0.5 gives 0.35.
        return prevProgress + (progress - prevProgress) * partialTicks;
    }

    public EnumDyeColor getColor() {
        if (color == null) {
            // Looked up once and cached. setColor(null) makes the next call look it up again.
            color = ShulkerBoxBlock.getColorFromBlock(getBlockType());
        }
        return color;
    }

    public void setColor(EnumDyeColor color) {
        this.color = color;
    }

    @Override
    public OptionalInt getCustomColor() {
        return customColor;
    }

    @Override
    public void setCustomColor(int color) {
        this.customColor = OptionalInt.of(color);
        // Colour changes call markDirty, unlike setColor and setPersistent.
        markDirty();
    }

    @Override
    public void clearCustomColor() {
        customColor = OptionalInt.empty();
        markDirty();
    }


    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean shouldPreserve() {
        // Returns false only when the box is persistent, empty, unnamed and has no loot table. A
        // persistent box holding one item returns true.
        return !isPersistent() || !isEmpty() || hasCustomName() || lootTable != null;
    }
}
