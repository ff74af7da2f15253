/*
 * Defines a small breedable mob that hops. RabbitMoveHelper drives movement, and getJumpPower
 * picks a jump strength from the move target and speed. A 10-tick jump timer is started by
 * startJumping or status byte 1, counted up in updateLeashState and cleared when it runs out. The
 * variant is synced data: variant 99 gains 8 armour, a translated custom name if it has none, and
 * the hostile sound category.
 */
package unnamed;

public final class Rabbit2 extends BreedableAnimal {

    private static final EntityDataParameter<Integer> DATA_TYPE = DataManager.assignId(Rabbit2.class, EntityDataSerializers.VARINT);
    /**
     * jumpTicks counts toward jumpDuration, and both are 0 while no jump is running.
     */
    private int jumpTicks;
    private int jumpDuration;

    public Rabbit2(World2 world) {
        super(world);
        setSize(0.4f, 0.5f);
        moveControl = new RabbitMoveHelper(this);
        // Keeps the current target but sets the speed modifier to 0, which RabbitMoveHelper
        // replaces with 1.5 if the rabbit is in water.
        setSpeedModifier(0.0);
    }

    @Override
    protected float getJumpPower() {
        // Returns 0.5 when blocked sideways, or when an active move target is more than half a
        // block above. Otherwise it returns 0.3 for speeds above 0.6 and 0.2 below. A target on
        // level ground at speed 0.8 gives 0.3.
        if (!collidedHorizontally.get() && (!moveControl.isUpdating() || moveControl.getTargetY() <= posY + 0.5)) {
            return moveControl.getSpeed() <= 0.6 ? 0.2f : 0.3f;
        } else {
            return 0.5f;
        }
    }

    @Override
    public void jump() {
        super.jump();
        double speed = moveControl.getSpeed();
        if (speed > 0.0) {
            // Squared horizontal speed; the limit is 0.1 squared, so a rabbit moving slower than
            // 0.1 per tick gets a forward push of 0.1 after jumping.
            double hmm = motionX.get() * motionX.get() + motionZ.get() * motionZ.get();
            if (hmm < 0.010000000000000002) {
                moveRelative(0.0f, 0.0f, 1.0f, 0.1f);
            }
        }
    }

    public float getJumpCompletion(float f) {
        // Fraction of the jump completed; 5 ticks plus a partial tick of 0.5 over 10 gives 0.55.
        // An idle timer returns 0 instead of dividing by zero.
        return jumpDuration == 0 ? 0.0f : (jumpTicks + f) / jumpDuration;
    }

    public void setSpeedModifier(double modifier) {
        // Only the speed changes; the current target coordinates are passed back unchanged.
        moveControl.setMoveTo(moveControl.getTargetX(), moveControl.getTargetY(), moveControl.getTargetZ(), modifier);
    }

    @Override
    public void setJumping(boolean jumping) {
        super.setJumping(jumping);
    }

    public void startJumping() {
        setJumping(true);
        jumpDuration = 10;
        jumpTicks = 0;
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        dataManager.register(DATA_TYPE, 0);
    }

    @Override
    public void resetAnimation() {
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
        // Counts up until jumpTicks equals jumpDuration, then resets both and stops jumping. With
        // duration 10 that happens on the eleventh update, and an idle timer (0 and 0) is left
        // alone.
        if (jumpTicks != jumpDuration) {
            ++jumpTicks;
        } else if (jumpDuration != 0) {
            jumpTicks = 0;
            jumpDuration = 0;
            setJumping(false);
        }

    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(3.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        setVariant(nbt.getInteger("RabbitType"));
    }

    protected SoundEvent2 getJumpSound() {
        return SoundEvents.RABBIT_JUMP;
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        return SoundEvents.RABBIT_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.RABBIT_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.RABBIT_DEATH;
    }

    @Override
    public SoundCategory getSoundCategory() {
        // Only variant 99 uses the hostile category.
        return getVariant() == 99 ? SoundCategory.HOSTILE : SoundCategory.NEUTRAL;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 ds, float damage) {
        return !isEntityInvulnerable(ds) && super.attackEntityFrom(ds, damage);
    }

    private boolean isRabbitFood(BaseItem item) {
        // Carrot, golden carrot and the yellow flower's item count as food, compared by identity.
        return item == Items.CARROT || item == Items.GOLDEN_CARROT || item == BaseItem.getItemFromBlock(Blocks.YELLOW_FLOWER);
    }

    @Override
    public boolean isBreedingItem(ItemStack2 itemstack) {
        return isRabbitFood(itemstack.getItem());
    }

    public int getVariant() {
        return dataManager.get2(DATA_TYPE);
    }

    public void setVariant(int variant) {
        // The armour and name are applied before the value is stored, and the name only if none is
        // set.
        if (variant == 99) {
            getEntityAttribute(Attributes.ARMOR).setBaseValue(8.0);
            if (!hasCustomName()) {
                setCustomNameTag(Translations.translate("entity.KillerBunny.name"));
            }
        }
        dataManager.set(DATA_TYPE, variant);
    }

    /**
     * Snowy biomes give 1 (80%) or 3. Plains biomes always give 4. Other biomes give 0 (50%), 5
     * (40%) or 2 (10%), using one roll in 0..99.
     */
    private int pickRabbitVariant() {
        Biome biome = world.getBiome(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ));
        int rand = this.rand.nextInt(100);

        if (biome.isSnowy()) {
            return rand < 80 ? 1 : 3;
        } else if (biome instanceof PlainsBiome) {
            return 4;
        } else {
            return rand < 50 ? 0 : (rand < 90 ? 5 : 2);
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // Status 1 shows running particles and restarts the 10-tick jump timer; other statuses go
        // to the parent.
        if (status == 1) {
            createRunningParticles();
            jumpDuration = 10;
            jumpTicks = 0;
        } else {
            super.handleStatusUpdate(status);
        }

    }
}
