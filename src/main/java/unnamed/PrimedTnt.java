/*
 * Moves lit TNT each tick with gravity, drag and a bounce on the ground. It keeps a local fuse
 * that drops by one per tick and is overwritten whenever the synced FUSE value changes. The fuse
 * stops at 0 rather than going negative, and it can also be loaded from the short Fuse tag.
 */
package unnamed;

/**
 * Lit TNT: it hops up, falls, and counts its synced fuse down, smoking, until the server's
 * explosion removes it. It glows while it burns.
 */
public class PrimedTnt extends Entity2 {
    private static final EntityDataParameter<Integer> FUSE = DataManager.assignId(PrimedTnt.class, EntityDataSerializers.VARINT);

    /**
     * Starts at 80, the same as the FUSE default registered in entityInit.
     */
    private int fuse = 80;

    public PrimedTnt(World2 world) {
        super(world);
        this.preventEntitySpawning = true;
        this.fireImmune = true;
        this.setSize(0.98F, 0.98F);
    }

    public PrimedTnt(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        // A random horizontal direction at speed 0.02, plus an upward 0.2, gives the small hop.
        float angle = (float) (Math.random() * Math.PI * 2.0D);
        this.motionX.set(-((float) Math.sin(angle)) * 0.02F);
        this.motionY.set(0.20000000298023224D);
        this.motionZ.set(-((float) Math.cos(angle)) * 0.02F);
        // The previous position is set to the spawn point as well, so the entity starts with no
        // movement between ticks.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected void entityInit() {
        this.dataManager.register2(FUSE, 80);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.hasNoGravity()) {
            // Gravity of 0.04 is subtracted before the move, and all motion is then damped by
            // 0.98.
            this.motionY.add(-0.03999999910593033D);
        }
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        this.motionX.set(this.motionX.get() * 0.9800000190734863D);
        this.motionY.set(this.motionY.get() * 0.9800000190734863D);
        this.motionZ.set(this.motionZ.get() * 0.9800000190734863D);
        // On the ground, horizontal speed is cut further to 0.7 and vertical speed reverses at
        // half strength, so -0.2 becomes -0.196 after drag and then 0.098.
        if (this.onGround.get()) {
            this.motionX.set(this.motionX.get() * 0.699999988079071D);
            this.motionZ.set(this.motionZ.get() * 0.699999988079071D);
            this.motionY.set(this.motionY.get() * -0.5D);
        }
        if (this.fuse > 0) {
            --this.fuse;
        }
        this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        // The synced value replaces the local count, so the countdown follows the server's value
        // whenever it changes.
        if (FUSE.equals(key)) {
            this.fuse = this.dataManager.get2(FUSE);
        }
        super.notifyDataManagerChange(key);
    }

    public int getFuse() {
        return this.fuse;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // Only the fuse is read, as a short; this method does not write it into the FUSE data
        // entry.
        this.fuse = compound.getShort("Fuse");
    }
}
