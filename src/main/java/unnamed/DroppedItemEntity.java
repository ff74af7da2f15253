/*
 * Simulates a dropped stack on each update. It is removed when its synced stack is empty;
 * otherwise it counts down the pickup delay, applies gravity, moves, applies friction and bounce,
 * and ages until it is removed at 6000. The stack lives in the data manager under ITEM, registered
 * as empty in entityInit, so getItem and setItem both go through it. Age and pickup delay are
 * plain fields that are loaded from NBT.
 */
package unnamed;

/**
 * An item stack lying in the world: it falls, slides, bobs and spins, and can be picked up once
 * its pickup delay is over. The stack itself is synced from the server.
 */
public class DroppedItemEntity extends Entity2 {
    private static final EntityDataParameter<ItemStack2> ITEM = DataManager.assignId(DroppedItemEntity.class, EntityDataSerializers.ITEM_STACK);

    private int age;
    private int pickupDelay;
    /** A random start angle for the bob and spin, so neighbouring items move out of step. */
    public float spin;

    public DroppedItemEntity(World2 world) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.spin = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYaw = (float) (Math.random() * 360.0D);
    }

    /**
     * Launches the item upward at 0.2, with a random horizontal speed of up to ±0.1 on x and on z.
     */
    public DroppedItemEntity(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX.set(Math.random() * 0.2D - 0.1D);
        this.motionY.set(0.2D);
        this.motionZ.set(Math.random() * 0.2D - 0.1D);
    }

    public DroppedItemEntity(World2 world, double x, double y, double z, ItemStack2 stack) {
        this(world, x, y, z);
        this.setItem(stack);
    }

    @Override
    protected void entityInit() {
        this.dataManager.register2(ITEM, ItemStack2.EMPTY);
    }

    public ItemStack2 getItem() {
        return this.dataManager.get2(ITEM);
    }

    public void setItem(ItemStack2 stack) {
        this.dataManager.set2(ITEM, stack);
        this.dataManager.markDirty(ITEM);
    }

    public int getAge() {
        return this.age;
    }

    public void setDefaultPickupDelay() {
        this.pickupDelay = 10;
    }

    public void setNoPickupDelay() {
        this.pickupDelay = 0;
    }

    public boolean cannotPickup() {
        return this.pickupDelay > 0;
    }

    @Override
    public void onUpdate() {
        if (this.getItem().isEmpty()) {
            this.setDead();
            return;
        }
        super.onUpdate();
        // A delay of 32767 is never counted down, so cannotPickup stays true until the delay is
        // changed.
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            --this.pickupDelay;
        }
        if (!this.hasNoGravity()) {
            this.motionY.add(-0.03999999910593033D);
        }
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // Friction is 0.588 on the ground and 0.98 in the air: a horizontal speed of 0.1 drops to
        // 0.0588 after one tick on the ground.
        float friction = this.onGround.get() ? 0.58800006F : 0.98F;
        this.motionX.set(this.motionX.get() * friction);
        this.motionY.set(this.motionY.get() * 0.9800000190734863D);
        this.motionZ.set(this.motionZ.get() * friction);
        if (this.onGround.get()) {
            // A grounded item bounces upward at half speed: -0.2 becomes -0.196 after the damping
            // above, then 0.098.
            this.motionY.set(this.motionY.get() * -0.5D);
        }
        // An age of -32768 is never advanced, so an item with that age never reaches the 6000
        // limit.
        if (this.age != -32768) {
            ++this.age;
        }
        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeAttackedWithItem() {
        return false;
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.getCustomNameTag() : this.getItem().getDisplayName();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        this.age = compound.getShort("Age");
        // Without a PickupDelay key, the current delay is kept.
        if (compound.hasKey("PickupDelay")) {
            this.pickupDelay = compound.getShort("PickupDelay");
        }
        this.setItem(new ItemStack2(compound.getCompoundTag("Item")));
        if (this.getItem().isEmpty()) {
            this.setDead();
        }
    }
}
