/*
 * Small flying monster that runs its tick with noClip on and ignores gravity. It can be given a
 * countdown after which it takes damage repeatedly, started only through setLifeTicks, directly or
 * from saved LifeTicks. Packed boolean flags live in one synced byte, and the owner is kept as a
 * plain reference. It has fixed brightness and holds a main-hand weapon that never drops.
 */
package unnamed;

public final class TimedFlyingMinion extends AbstractMonster {
    protected static final EntityDataParameter<Byte> FLAGS7 = DataManager.assignId(TimedFlyingMinion.class, EntityDataSerializers.BYTE);
    private Mob owner2;
    private boolean hasLifeTicks;
    private int lifeTicks;

    public TimedFlyingMinion(World2 world) {
        super(world);
        resetTalkInterval = true;
        moveControl = new FlyMoveHelper(this);
        setSize(0.4F, 0.8F);
        experienceValue = 3;
    }

    @Override
    public void travel(PistonPushReaction type, double x, double y, double z) {
        super.travel(type, x, y, z);
        // afterMove runs after every travel call, once the inherited movement is done.
        afterMove();
    }


    @Override
    public void livingTick() {
        // noClip is on only during the inherited tick and is set back to false afterwards, so it
        // stays off between ticks.
        noClip.set(true);
        super.livingTick();
        noClip.set(false);
        this.setNoGravity(true);

        // Without setLifeTicks the timer never runs. Once it reaches 0 it resets to 20, so
        // setLifeTicks(5) gives 1 damage after 5 ticks, then 1 more every 20 ticks.
        if (this.hasLifeTicks) {
            --this.lifeTicks;

            if (this.lifeTicks <= 0) {
                this.lifeTicks = 20;
                this.attackFrom(DamageSource2.EXPIRED, 1.0F);
            }
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(14.0D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(FLAGS7, (byte) 0);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);

        if (compound.hasKey("LifeTicks")) {
            this.setLifeTicks(compound.getInteger("LifeTicks"));
        }

    }

    public Mob getOwner() {
        return this.owner2;
    }

    /**
     * True if any bit of the mask is set in the flag byte.
     */
    private boolean getFlag(int mask) {
        return (this.dataManager.get2(FLAGS7) & mask) != 0;
    }

    private void setFlag(int mask, boolean value) {
        byte b0 = this.dataManager.get2(FLAGS7);
        int i;

        if (value) {
            i = b0 | mask;
        } else {
            i = b0 & ~mask;
        }

        // Setting ORs the mask in and clearing ANDs its complement: with byte 3, clearing mask 1
        // gives 2. Masking with 255 keeps the value within one byte.
        this.dataManager.set2(FLAGS7, (byte) (i & 255));
    }

    public boolean isFlagOne() {
        return this.getFlag(1);
    }


    public void setFlagOne(boolean value) {
        this.setFlag(1, value);
    }


    public void setOwner(Mob ownerIn) {
        this.owner2 = ownerIn;
    }

    public void setLifeTicks(int ticks) {
        this.hasLifeTicks = true;
        this.lifeTicks = ticks;
    }


    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.MINION_AMBIENT;
    }


    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.MINION_DEATH;
    }


    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.MINION_HURT;
    }

    @Override
    public int getBrightnessForRender() {
        // Returns a constant, independent of the light where the mob stands.
        return 15728880;
    }

    @Override
    public float getBrightness() {
        return 1.0F;
    }

    @Override
    protected void setEquipmentBasedOnDifficulty(LocalDifficulty difficulty) {
        this.setItemStackToSlot(EquipmentSlot.MAINHAND, new ItemStack2(Items.MAIN_WEAPON));
        // A drop chance of 0 keeps the weapon from dropping on death.
        this.setEquipmentDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }
}
