/*
 * Models a chicken whose wing-flap animation values are advanced each tick in updateLeashState.
 * The same hook slows its fall by damping downward motion while it is airborne. Breeding accepts
 * four seed items. An egg timer starts at a random value and can be overwritten from NBT. The
 * jockey flag changes the experience it drops and whether it may despawn.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArraySet;

import java.util.Set;

public final class Chicken extends BreedableAnimal {
    /**
     * Items accepted as breeding items by a Chicken.
     */
    private static final Set<BaseItem> BREEDING_ITEMS = new ReferenceArraySet(new BaseItem[] {Items.WHEAT_SEEDS, Items.PUMPKIN_SEEDS, Items.MELON_SEEDS, Items.BEETROOT_SEEDS});
    public float flapProgress;
    /**
     * Animation.
     */
    public float flapSpeed;
    /**
     * The prev fields hold the previous tick's flap values; they are copied at the start of each
     * update, before the new values are computed.
     */
    public float prevFlapSpeed;
    public float prevFlapProgress;
    /**
     * controls the animation of a Chicken flapping it's wings
     */
    public float flapDecay = 1.0F;
    /**
     * Time until the Chicken lays an egg.
     */
    public int eggLayTime;
    /**
     * if is Chicken is on a 'jockey.'
     */
    public boolean chickenJockey;

    public Chicken(World2 worldIn) {
        super(worldIn);
        this.setSize(0.4F, 0.7F);
        // Gives a starting value from 6000 to 11999 inclusive.
        this.eggLayTime = this.random.nextInt(6000) + 6000;
    }

    @Override
    public float getEyeHeight() {
        return this.height.get();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(4.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
        this.prevFlapProgress = this.flapProgress;
        this.prevFlapSpeed = this.flapSpeed;
        // Speed rises by 1.2 per tick in the air and falls by 0.3 per tick on the ground, then is
        // clamped to [0, 1]; from 1 on the ground it takes four ticks to reach 0 (0.7, 0.4, 0.1,
        // then 0).
        this.flapSpeed = (float)((double)this.flapSpeed + (double)(this.onGround.get() ? -1 : 4) * 0.3D);
        this.flapSpeed = MathHelper.clamp(this.flapSpeed, 0.0F, 1.0F);

        // A chicken that has left the ground gets its decay reset to 1, so while it is airborne
        // the value after the multiply below stays at 0.9.
        if (!this.onGround.get() && this.flapDecay < 1.0F) {
            this.flapDecay = 1.0F;
        }

        // On the ground the decay shrinks geometrically: 0.9, 0.81, 0.729, and so on.
        this.flapDecay = (float)((double)this.flapDecay * 0.9D);

        // Only falling motion is damped, by a factor of 0.6 per tick, which slows the descent;
        // rising motion is untouched.
        if (!this.onGround.get() && this.motionY.get() < 0.0D) {
            this.motionY.set( this.motionY.get() * 0.6D);
        }

        // Progress grows by twice the decay, so by 1.8 per airborne tick.
        this.flapProgress += this.flapDecay * 2.0F;
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.ENTITY_CHICKEN_AMBIENT;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        return SoundEvents.ENTITY_CHICKEN_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ENTITY_CHICKEN_DEATH;
    }

    @Override
    protected void playStepSound(int pos, int x, int y, Block2 blockIn) {
    }

    @Override
    public boolean isBreedingItem(ItemStack2 stack) {
        return BREEDING_ITEMS.contains(stack.getItem());
    }

    @Override
    protected int getExperiencePoints(EntityPlayer2 player) {
        // Jockeys always give a fixed 10 points; other chickens use the inherited amount.
        return this.isChickenJockey() ? 10 : super.getExperiencePoints(player);
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        this.chickenJockey = compound.getBoolean("IsChickenJockey");

        // Guarded so that data without the key keeps the random timer from the constructor.
        if (compound.hasKey("EggLayTime")) {
            this.eggLayTime = compound.getInteger("EggLayTime");
        }
    }

    @Override
    public boolean canDespawn() {
        // Only a jockey with no rider can despawn; ordinary chickens never do through this check.
        return this.isChickenJockey() && !this.isBeingRidden();
    }

    /**
     * Positions a passenger riding this entity.
     */
    @Override
    public void updatePassenger(Entity2 passenger) {
        super.updatePassenger(passenger);
        // 0.017453292 converts degrees to radians for sin and cos.
        float f = MathHelper.sin(this.rotationYaw * 0.017453292F);
        float f1 = MathHelper.cos(this.rotationYaw * 0.017453292F);
        // Seats the passenger 0.1 along the facing direction at half the chicken's height, plus
        // the passenger's own Y offset.
        passenger.setPosition(this.posX + (double)(0.1F * f), this.posY + (double)(this.height.get() * 0.5F) + passenger.getYOffset() + 0.0D, this.posZ - (double)(0.1F * f1));

        // Living passengers are turned to face the same way as the chicken.
        if (passenger instanceof EntityLivingBase2) {
            ((EntityLivingBase2)passenger).rotationYaw = this.rotationYaw;
        }
    }

    public boolean isChickenJockey() {
        return this.chickenJockey;
    }

    public void setChickenJockey(boolean isChickenJockey) {
        this.chickenJockey = isChickenJockey;
    }
}
