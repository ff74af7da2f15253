/*
 * Models a bat that either hangs in place or flies, keeping the hanging state in bit 0 of a synced
 * byte flag. The per-tick hook pins a hanging bat under the block above it and zeroes its motion.
 * A flying bat instead has its vertical motion damped. Fall handling and step triggering are
 * switched off, and its sounds are quiet, with the idle sound mostly muted while hanging. Loading
 * from NBT restores the whole flag byte.
 */
package unnamed;

public final class Bat extends AbstractLeashableMob {
    /**
     * Synced flag byte in which only bit 0 (hanging) is read or written here; setHanging keeps the
     * other bits as they are.
     */
    private static final EntityDataParameter<Byte> FLAGS5 = DataManager.assignId(Bat.class, EntityDataSerializers.BYTE);

    public Bat(World2 worldIn) {
        super(worldIn);
        this.setSize(0.5F, 0.9F);
        // setHanging reads FLAGS5 through the data manager, so the parameter must already be
        // registered by entityInit before this line runs.
        this.setHanging(true);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(FLAGS5, (byte)0);
    }

    /**
     * Returns the volume for the sounds this mob makes.
     */
    @Override
    protected float getSoundVolume() {
        return 0.1F;
    }

    @Override
    protected float getSoundPitch() {
        return super.getSoundPitch() * 0.95F;
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    public SoundEvent2 getLivingSound() {
        // While hanging, the draw gives null on 3 of 4 values (1, 2, 3), so a hanging bat makes an
        // idle sound only about a quarter of the times this is asked; a flying bat always does.
        return this.isHanging() && this.random.nextInt(4) != 0 ? null : SoundEvents.ENTITY_BAT_AMBIENT;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        return SoundEvents.ENTITY_BAT_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ENTITY_BAT_DEATH;
    }

    /**
     * Returns true if this entity should push and be pushed by other entities when colliding.
     */
    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0D);
    }

    public boolean isHanging() {
        // Tests bit 0 only; for example, a flag byte of 2 reads as not hanging.
        return (this.dataManager.get2(FLAGS5).byteValue() & 1) != 0;
    }

    public void setHanging(boolean hanging) {
        byte b0 = this.dataManager.get2(FLAGS5);

        if (hanging) {
            this.dataManager.set2(FLAGS5, (byte)(b0 | 1));
        } else {
            // -2 is binary 11111110, so this clears bit 0 and keeps the rest; for example, b0 = 3
            // becomes 2.
            this.dataManager.set2(FLAGS5, (byte)(b0 & -2));
        }
    }

    @Override
    public void updateDespawnTimer() {
        super.updateDespawnTimer();

        if (this.isHanging()) {
            this.motionX.set( 0.0D);
            this.motionY.set( 0.0D);
            this.motionZ.set( 0.0D);
            // Places the top of the bounding box at the bottom of the block above; for example,
            // posY 64.3 with height 0.9 gives 64 + 1 - 0.9 = 64.1.
            this.posY = (double)MathHelper.floor(this.posY) + 1.0D - this.height.get();
        } else {
            // Flying bats lose 40% of their vertical speed each tick (factor 0.6 as a float
            // widened to double).
            this.motionY.set( this.motionY.get() * 0.6000000238418579D);
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected void updateFallState(double y, boolean onGroundIn, MutableBlockState state, int blockX, int blockY, int blockZ) {
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else {
            return super.attackEntityFrom(source, amount);
        }
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // Overwrites the whole flag byte, including the hanging bit the constructor set; a missing
        // key reads as 0, which means not hanging.
        this.dataManager.set2(FLAGS5, compound.getByte("BatFlags"));
    }

    @Override
    public float getEyeHeight() {
        // The eye sits at half the hitbox height.
        return this.height.get() / 2.0F;
    }
}
