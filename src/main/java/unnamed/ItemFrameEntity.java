/*
 * Keeps the framed stack and its rotation in the entity's data manager, so reads and writes go
 * through get2 and set2 rather than fields. setRotation wraps values into eight steps,
 * getComparatorSignal turns that into a redstone level, and readEntityFromNBT restores both from
 * the saved Item and ItemRotation keys.
 */
package unnamed;

/**
 * An item frame: a hanging entity showing a synced item at one of eight rotations. A comparator
 * behind it reads the rotation (1 to 8) while it holds something.
 */
public class ItemFrameEntity extends HangingEntity {
    private static final EntityDataParameter<ItemStack2> ITEM = DataManager.assignId(ItemFrameEntity.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataParameter<Integer> ROTATION = DataManager.assignId(ItemFrameEntity.class, EntityDataSerializers.VARINT);

    public ItemFrameEntity(World2 world) {
        super(world);
    }

    public ItemFrameEntity(World2 world, BlockVector pos, Direction facing) {
        super(world, pos);
        this.setFacing(facing);
    }

    @Override
    protected void entityInit() {
        // Both parameters start at their defaults here: an empty stack and rotation 0.
        this.dataManager.register2(ITEM, ItemStack2.EMPTY);
        this.dataManager.register2(ROTATION, 0);
    }

    @Override
    public float getCollisionBorderSize() {
        return 0.0F;
    }

    @Override
    public int getWidthPixels() {
        return 12;
    }

    @Override
    public int getHeightPixels() {
        return 12;
    }

    @Override
    public boolean isInRenderRange(double distanceSq) {
        // Compares squared distances; with a weight of 1 the frame renders out to 1024 units.
        double size = 16.0D * 64.0D * getRenderDistanceWeight();
        return distanceSq < size * size;
    }

    public ItemStack2 getItem() {
        return this.dataManager.get2(ITEM);
    }

    public void setItem(ItemStack2 stack) {
        this.dataManager.set2(ITEM, stack);
    }

    public int getRotation() {
        return this.dataManager.get2(ROTATION);
    }

    public void setRotation(int rotation) {
        // Example: 9 is stored as 1; Java's % keeps a negative sign, so -1 stays -1.
        this.dataManager.set2(ROTATION, rotation % 8);
    }

    public int getComparatorSignal() {
        // Example: rotation 0 gives signal 1 and 7 gives 8; an empty frame gives 0.
        return this.getItem().isEmpty() ? 0 : this.getRotation() % 8 + 1;
    }

    /** The block the framed item places, drawn instead of the flat item; null for other items. */
    public MutableBlockState getDisplayedBlockState() {
        BaseItem item = this.getItem().getItem();
        return item instanceof BlockItemWrapper ? ((BlockItemWrapper) item).block.getDefaultState() : null;
    }

    public BlockVector getBlockPos() {
        return this.getHangingPosition();
    }

    public double distanceSqTo(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        NBTTagCompound item = compound.getCompoundTag("Item");
        // Rotation is read only alongside a stored item, and the superclass reads its own keys
        // afterwards.
        if (item != null && !item.isEmpty()) {
            this.setItem(new ItemStack2(item));
            this.setRotation(compound.getByte("ItemRotation"));
        }
        super.readEntityFromNBT(compound);
    }
}
