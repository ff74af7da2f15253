/*
 * A rideable, tameable animal whose state is split between synced entity data (a flag byte and an
 * optional owner UUID) and mutable wrapper fields created in the constructor. Flag bits are 2
 * tame, 4 chested, 8 bred, 16 eating haystack and 32 rearing, and bit 64 drives the eat animation.
 * onUpdate advances the timers and eases the stand, rear and eat amounts, which renderers read
 * through the interpolating getters. When ridden, travel turns rider input into movement and
 * consumes the jumpPower charged by setCooldown. horseChest holds the saddle in slot 0, the chest
 * item in slot 1 and any contents after that.
 */
package unnamed;

import dev.xdark.feder.UUIDConversionUtil;

import java.util.Optional;
import java.util.UUID;

public abstract class TameableHorse extends BreedableAnimal implements Cooldown, InventoryChangeListener {

    /**
     * Registered on each horse in applyEntityAttributes, with a default of 0.7 clamped to the
     * range 0 to 2. getJumpStrength, travel and inheritStats all read it.
     */
    protected static final GameAttribute JUMP_STRENGTH = (new RangedAttributeImpl((GameAttribute) null, "horse.jumpStrength", 0.7D, 0.0D, 2.0D)).setDescription("Jump Strength").setWatched(true);
    /**
     * A bitmask. hasFlag and setFlag are the only readers and writers, and entityInit must
     * register it before either is called.
     */
    private static final EntityDataParameter<Byte> FLAGS6 = DataManager.assignId(TameableHorse.class, EntityDataSerializers.BYTE);
    private static final EntityDataParameter<Optional<UUID>> OWNER_UUID = DataManager.assignId(TameableHorse.class, EntityDataSerializers.OPTIONAL_UUID);
    /**
     * Advances in onUpdate only once it is non-zero, and clears flag 64 after passing 30.
     */
    private int rearTimer;
    /**
     * Set to 1 by rearUp. onUpdate then ends rearing once it passes 20, counting only on ticks
     * where canPassengerSteer holds.
     */
    private int standTimer;
    public int eatTimer;
    public MutableInt breedTimer;
    /**
     * travel uses this as an in-jump marker. It is set when a jump launches and cleared whenever
     * travel finds the horse on the ground, and while it is set no new jump can start.
     */
    protected MutableBoolean saddled;
    protected InventoryBasicSized horseChest;
    protected MutableInt temper;
    /**
     * Charged by setCooldown and reset to zero by travel after a jump or on touching ground.
     */
    protected MutableFloat jumpPower;
    /**
     * Set by setCooldown and activate, and cleared by onUpdate whenever the horse is not rearing.
     * While it is set, rearing on the ground does not freeze rider input in travel.
     */
    private boolean jumpStarted;
    private float standAmount;
    private float prevStandAmount;
    private float rearAmount;
    private float prevRearAmount;
    private float eatAmount;
    private float prevEatAmount;
    /**
     * Gates the rider step counter in playStepSound.
     */
    protected boolean movementEnabled;
    protected MutableInt stepCounter;

    public TameableHorse(World2 worldIn) {
        super(worldIn);

        // Each wrapper is created only while it is still null, so a value already assigned during
        // the superclass constructor is kept.
        if (this.breedTimer == null) this.breedTimer = new MutableInt(0);
        if (this.saddled == null) this.saddled = new MutableBoolean(false);
        if (this.temper == null) this.temper = new MutableInt(0);
        if (this.jumpPower == null) this.jumpPower = new MutableFloat(0F);
        if (this.stepCounter == null) this.stepCounter = new MutableInt(0);

        this.movementEnabled = true;
        this.setSize(MathHelper2.decodeFloat(MathHelper2.decodeInt(-1935116587) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1290094890))), MathHelper2.decodeFloat(MathHelper2.decodeInt(-49862516) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1026825150))));
        float f3 = MathHelper2.decodeFloat(MathHelper2.decodeInt(1574738275) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-1650235748)));
        this.stepHeight.set(f3);
        // Runs last so that the chest's custom name and the onInventoryChanged hook see a fully
        // set-up horse.
        this.createHorseChest();
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Every flag starts cleared and no owner is set.
        this.dataManager.register2(FLAGS6, Byte.valueOf((byte) 0));
        this.dataManager.register2(OWNER_UUID, Optional.empty());
    }

    public boolean hasFlag(int flag) {
        return (this.dataManager.get2(FLAGS6).byteValue() & flag) != 0;
    }

    public void setFlag(int flag, boolean set) {
        // Read-modify-write of the byte: with tame and chested set (6), setFlag(4, false) stores
        // 2, and setFlag(8, true) would store 14.
        byte b0 = this.dataManager.get2(FLAGS6).byteValue();

        if (set) {
            this.dataManager.set2(FLAGS6, Byte.valueOf((byte) (b0 | flag)));
        } else this.dataManager.set2(FLAGS6, Byte.valueOf((byte) (b0 & ~flag)));
    }

    public boolean isTame() {
        return this.hasFlag(2);
    }

    public UUID getOwnerUUID() {
        // Returns null when no owner is stored. setOwnerUUID(null) clears the owner by storing an
        // empty Optional.
        return this.dataManager.get2(OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(UUID uuid) {
        this.dataManager.set2(OWNER_UUID, Optional.ofNullable(uuid));
    }

    public float getMaxHealthValue() {
        return  MathHelper2.decodeFloat(MathHelper2.decodeInt(736473833) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-350597866)));
    }

    @Override
    public void setChildSize(boolean tamed) {
        this.scaleSize(tamed ? this.getMaxHealthValue() : MathHelper2.decodeFloat(MathHelper2.decodeInt(1499895116) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-1726387533))));
    }

    public boolean isSaddled() {
        return this.saddled.get();
    }

    public void setTame(boolean tamed) {
        this.setFlag(2, tamed);
    }

    public void setSaddled(boolean saddled) {
        this.saddled.set(saddled);
    }

    @Override
    public boolean canBeRiddenBy(EntityPlayer2 rider) {
        return super.canBeRiddenBy(rider) && this.getMobType() != MobType.UNDEAD;
    }

    protected void handleFallDamage(float distance) {
        // Only falls longer than 6 interrupt haystack eating. Shorter falls leave it running.
        if (distance > 6.0F && this.isEatingHaystack()) {
            this.setEatingHaystack(false);
        }
    }

    public boolean isEatingHaystack() {
        return this.hasFlag(16);
    }

    public boolean isRearing() {
        return this.hasFlag(32);
    }

    public boolean isBred() {
        return this.hasFlag(8);
    }

    public void setBred(boolean breeding) {
        this.setFlag(8, breeding);
    }

    public void setChested(boolean chested) {
        this.setFlag(4, chested);
    }

    public int getTemper() {
        return this.temper.get();
    }

    public void setTemper(int temperIn) {
        this.temper.set(temperIn);
    }

    public int increaseTemper(int temperDiff) {
        // The new value is clamped to the range 0 to getMaxTemper (100 here), so 95 + 10 gives 100
        // and 3 - 5 gives 0.
        int i = MathHelper.clamp(this.getTemper() + temperDiff, 0, this.getMaxTemper());
        this.setTemper(i);
        return i;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        Entity2 entity = source.getEntity();
        // Damage whose source entity is riding this horse is rejected without reaching super.
        // Sources with no entity always pass through.
        return (!this.isBeingRidden() || entity == null || !this.isRiddenBy(entity)) && super.attackEntityFrom(source, amount);
    }

    @Override
    public boolean canBePushed() {
        return !this.isBeingRidden();
    }

    public void playHorseAmbient() {
        this.playHorseSound();
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
        // Damage is the ceiling of (distance/2 - 3) × multiplier. A fall of 10 with multiplier 1
        // deals 2, and a fall of 6 or less deals nothing.
        int i = MathHelper.ceil((distance * 0.5F - 3.0F) * damageMultiplier);

        if (i > 0) {
            this.attackEntityFrom(DamageSource2.FALL, (float)i);

            if (this.isBeingRidden()) {
                // Every passenger, including passengers of passengers, takes the same amount as
                // the horse.
                for (Entity2 entity : this.getRecursivePassengers()) {
                    entity.attackEntityFrom(DamageSource2.FALL, (float) i);
                }
            }
        }
    }

    protected int getChestSlotCount() {
        return 2;
    }

    protected void createHorseChest() {
        // Rebuilds the chest at the current slot count. The old inventory is kept only to migrate
        // its contents and unhook this listener.
        InventoryBasicSized inventory = this.horseChest;
        this.horseChest = new InventoryBasicSized("HorseChest", this.getChestSlotCount());
        this.horseChest.setCustomName(this.getName());

        if (inventory != null) {
            inventory.removeInventoryChangeListener(this);
            // Only the overlapping slots are carried over, so shrinking the chest drops whatever
            // sat in the higher slots.
            int i = Math.min(inventory.getSizeInventory(), this.horseChest.getSizeInventory());

            for (int j = 0; j < i; ++j) {
                ItemStack2 itemstack2 = inventory.getStackInSlotRaw(j);

                if (!itemstack2.isEmpty()) {
                    // The new chest gets copies, and empty slots are skipped.
                    this.horseChest.setInventorySlotContentsRaw(j, itemstack2.copy());
                }
            }
        }

        // Hooking the listener after the copy means setting the raw slots fires no callbacks. The
        // explicit call afterwards notifies the hook once.
        this.horseChest.addInventoryChangeListener(this);
        this.onInventoryChanged();
    }

    /**
     * An empty hook for subclasses. It runs after chest creation, after NBT load, after a saddle
     * or chest slot is replaced, and on every chest change event.
     */
    protected void onInventoryChanged() {}

    @Override
    public void onInventoryChanged(ItemInventory invBasic) {
        this.onInventoryChanged();
    }

    public double getJumpStrength() {
        return this.getEntityAttribute(JUMP_STRENGTH).getValue();
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        this.playHorseSound();
        return null;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        this.playHorseSound();
        // Besides returning no sound event, a hit rears the horse one time in three.
        if (this.rand.nextInt(3) == 0) this.rearUp();
        return null;
    }

    @Override
    protected SoundEvent2 getLivingSound() {
        this.playHorseSound();
        // Idle sounds rear the horse one time in ten, and never while movement is blocked.
        if (this.rand.nextInt(10) == 0 && !this.isMovementBlocked()) this.rearUp();
        return null;
    }

    public boolean isChildlessByType() {
        return true;
    }

    public boolean isChested() {
        return this.hasFlag(4);
    }

    protected SoundEvent2 getRearSound() {
        this.playHorseSound();
        this.rearUp();
        return null;
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block2 blockIn) {
        // Liquid blocks give no step, and a snow layer on the block above replaces the block's
        // sound type.
        if (!blockIn.getDefaultState().getMaterial().isLiquid()) {
            BlockSoundType soundtype = blockIn.getSoundType();

            if (this.world.getBlockState(x, y + 1, z).getBlock() == Blocks.SNOW_LAYER) {
                soundtype = Blocks.SNOW_LAYER.getSoundType();
            }

            if (this.isBeingRidden() && this.movementEnabled) {
                stepCounter.set(stepCounter.get() + 1);
                // The counter counts only ridden steps with movement enabled, and onFootstepBlock
                // fires on steps 6, 9, 12 and so on. travel resets the count to 0 whenever the
                // rider is not moving forward.
                if (stepCounter.get() > 5 && stepCounter.get() % 3 == 0) this.onFootstepBlock(soundtype);
            }
        }
    }

    protected void onFootstepBlock(BlockSoundType type) {}

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registering here is what makes getEntityAttribute(JUMP_STRENGTH) available to the rest
        // of the class.
        this.getAttributeMap().registerAttribute(JUMP_STRENGTH);
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(53.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.22499999403953552D);
    }

    @Override
    public int getPickupRange() {
        return 6;
    }

    public int getMaxTemper() {
        return 100;
    }

    @Override
    protected float getSoundVolume() {
        return 0.8F;
    }

    @Override
    public int getTalkInterval() {
        return 400;
    }

    public void onPlayerInteraction(EntityPlayer2 player) {}

    protected boolean feedItem(EntityPlayer2 playerIn, ItemStack2 stack) {
        // flag reports whether the item had any effect. f is the heal amount, i marks items that
        // show growth particles on a child, and j marks items that count toward temper.
        boolean flag = false;
        float f = 0.0F;
        int i = 0;
        int j = 0;
        BaseItem item = stack.getItem();

        if (item == Items.WHEAT) {
            f = 2.0F;
            i = 20;
            j = 3;
        } else if (item == Items.SUGAR) {
            f = 1.0F;
            i = 30;
            j = 3;
        } else if (item == BaseItem.getItemFromBlock(Blocks.HAY_BLOCK)) {
            f = 20.0F;
            i = 180;
        } else if (item == Items.APPLE) {
            f = 3.0F;
            i = 60;
            j = 3;
        } else if (item == Items.GOLDEN_APPLE) {
            f = 4.0F;
            i = 60;
            j = 5;

            // Golden apples and golden carrots also start love mode, but only for a tame adult
            // that is not already in love.
            if (this.isTame() && this.getAge() == 0 && !this.isInLove()) {
                flag = true;
                this.setInLove(playerIn);
            }
        } else if (item == Items.GOLDEN_CARROT) {
            f = 10.0F;
            i = 240;
            j = 10;

            if (this.isTame() && this.getAge() == 0 && !this.isInLove()) {
                flag = true;
                this.setInLove(playerIn);
            }
        }

        // Healing needs both missing health and a heal amount, so feeding wheat to a horse at full
        // health does not count through this branch.
        if (this.getHealth() < this.getMaxHealth() && f > 0.0F) {
            this.heal(f);
            flag = true;
        }

        if (this.isChild() && i > 0) {
            this.world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, this.posX + (double)(this.rand.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height.get()), this.posZ + (double)(this.rand.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), 0.0D, 0.0D, 0.0D);
            flag = true;
        }

        // For example, a full-health untamed adult eating wheat still returns true here, because j
        // is 3, the horse is untamed and temper is below 100.
        if (j > 0 && (flag || !this.isTame()) && this.getTemper() < this.getMaxTemper()) {
            flag = true;
        }

        if (flag) {
            this.playHorseAmbient();
        }

        return flag;
    }

    public void copyEntityState(EntityPlayer2 player) {
        // The rider takes the horse's facing, and any haystack eating or rearing stops.
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        this.setEatingHaystack(false);
        this.setRearing(false);
    }

    @Override
    public boolean isMovementBlocked() {
        // && binds tighter than ||, so haystack eating or rearing blocks movement on its own. The
        // superclass check only counts when the horse is ridden and chested.
        return super.isMovementBlocked() && this.isBeingRidden() && this.isChested() || this.isEatingHaystack() || this.isRearing();
    }

    @Override
    public boolean isBreedingItem(ItemStack2 stack) {
        return false;
    }

    public void startEatingGrass() {
        this.eatTimer = 1;
    }

    @Override
    public void onDeath(DamageSource2 cause) {
        super.onDeath(cause);
    }

    @Override
    public void updateLeashState() {
        // Each call has a 1 in 200 chance to start the eat timer before the leash logic runs.
        if (this.rand.nextInt(200) == 0) this.startEatingGrass();
        super.updateLeashState();
    }

    public boolean isBreedable() {
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Each timer counts only once something has made it non-zero, and resets to 0 after its
        // limit: 30 for rear, 20 for stand, 8 for eat and 300 for breed.
        if (this.rearTimer > 0 && ++this.rearTimer > 30) {
            this.rearTimer = 0;
            this.setFlag(64, false);
        }

        if (this.canPassengerSteer() && this.standTimer > 0 && ++this.standTimer > 20) {
            this.standTimer = 0;
            this.setRearing(false);
        }

        if (this.eatTimer > 0 && ++this.eatTimer > 8) {
            this.eatTimer = 0;
        }

        if (this.breedTimer.get() > 0) {
            breedTimer.set(breedTimer.get() + 1);

            if (this.breedTimer.get() > 300) {
                this.breedTimer.set(0);
            }
        }

        // The previous values are saved before easing so the getters can interpolate between the
        // last tick and this one.
        this.prevStandAmount = this.standAmount;

        if (this.isEatingHaystack()) {
            // Each tick adds 40% of the remaining gap plus 0.05, then clamps. Starting from 0 this
            // gives 0.45, then 0.72, then about 0.88.
            this.standAmount += (1.0F - this.standAmount) * 0.4F + 0.05F;

            if (this.standAmount > 1.0F) {
                this.standAmount = 1.0F;
            }
        } else {
            this.standAmount += (0.0F - this.standAmount) * 0.4F - 0.05F;

            if (this.standAmount < 0.0F) {
                this.standAmount = 0.0F;
            }
        }

        this.prevRearAmount = this.rearAmount;

        if (this.isRearing()) {
            // Rearing forces both stand values to 0, so the stand pose snaps away with no blend.
            this.standAmount = 0.0F;
            this.prevStandAmount = this.standAmount;
            this.rearAmount += (1.0F - this.rearAmount) * 0.4F + 0.05F;

            if (this.rearAmount > 1.0F) {
                this.rearAmount = 1.0F;
            }
        } else {
            this.jumpStarted = false;
            // Decays slowly near 1 and faster lower down: from 1.0 the change is (0.8 - 1) × 0.6 -
            // 0.05, giving 0.83 on the next tick. The result is clamped at 0.
            this.rearAmount += (0.8F * this.rearAmount * this.rearAmount * this.rearAmount - this.rearAmount) * 0.6F - 0.05F;

            if (this.rearAmount < 0.0F) {
                this.rearAmount = 0.0F;
            }
        }

        this.prevEatAmount = this.eatAmount;
        // Uses the same easing as stand but at a 0.7 rate, so from 0 it reaches 0.75 in one tick.
        if (this.hasFlag(64)) {
            this.eatAmount += (1.0F - this.eatAmount) * 0.7F + 0.05F;

            if (this.eatAmount > 1.0F) {
                this.eatAmount = 1.0F;
            }
        } else {
            this.eatAmount += (0.0F - this.eatAmount) * 0.7F - 0.05F;

            if (this.eatAmount < 0.0F) {
                this.eatAmount = 0.0F;
            }
        }
    }

    private void playHorseSound() {}

    public void setEatingHaystack(boolean eating) {
        this.setFlag(16, eating);
    }

    public void setRearing(boolean rearing) {
        // Rearing and haystack eating are kept exclusive, and rearing wins.
        if (rearing) this.setEatingHaystack(false);
        this.setFlag(32, rearing);
    }

    public void rearUp() {
        // Rearing only happens when canPassengerSteer holds. standTimer starts at 1 so that
        // onUpdate begins counting.
        if (this.canPassengerSteer()) {
            this.standTimer = 1;
            this.setRearing(true);
        }
    }

    public void rearUpIfAble() {
        this.rearUp();
    }

    public boolean tameByPlayer(EntityPlayer2 player) {
        // Stores the player as owner and sets the tame flag. It always reports success.
        this.setOwnerUUID(player.getUniqueID());
        this.setTame(true);
        return true;
    }

    @Override
    public void travel(float strafe, float vertical, float forward) {
        // Rider control runs only when a living first passenger exists and the chested flag is
        // set. Otherwise the else branch moves the horse with a fixed air factor.
        if (this.isBeingRidden() && this.canBeSteered() && this.isChested()) {
            EntityLivingBase2 entitylivingbase = (EntityLivingBase2)this.getFirstPassenger();
            this.rotationYaw = entitylivingbase.rotationYaw;
            this.prevRotationYaw = this.rotationYaw;
            this.rotationPitch = entitylivingbase.rotationPitch * MathHelper2.decodeFloat(MathHelper2.decodeInt(-1572176988) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1656063067)));
            this.setRotation(this.rotationYaw, this.rotationPitch);
            this.renderYawOffset = this.rotationYaw;
            this.prevRenderYawOffset = this.renderYawOffset;
            strafe = entitylivingbase.moveStrafing.get() * MathHelper2.decodeFloat(MathHelper2.decodeInt(-104350928) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(959988943)));
            forward = entitylivingbase.moveForward.get();

            // Backward or zero input moves at a quarter of the rider's value and restarts the step
            // counter.
            if (forward <= 0.0F) {
                forward *= 0.25F;
                this.stepCounter.set(0);
            }

            // A horse rearing on the ground with no pending jump and no jump start ignores rider
            // input for that tick.
            if (this.onGround.get() && this.jumpPower.get() == 0.0F && this.isRearing() && !this.jumpStarted) {
                strafe = 0.0F;
                forward = 0.0F;
            }

            // A jump needs stored power, no jump already in progress and contact with the ground.
            // Upward speed is jump strength × jumpPower, so strength 0.7 at power 1 gives 0.7.
            if (this.jumpPower.get() > 0.0F && !this.isSaddled() && this.onGround.get()) {
                double d0 = this.getJumpStrength() * (double)this.jumpPower.get();
                this.motionY.set(d0);

                // Jump Boost adds a fixed amount per level, which is why the amplifier has 1 added
                // to it.
                if (this.isPotionActive(Potion.JUMP_BOOST)) {
                    this.motionY.set(this.motionY.get() + (double)((float)(this.getActivePotionEffect(Potion.JUMP_BOOST).getAmplifier() + 1) * MathHelper2.decodeFloat(MathHelper2.decodeInt(-1772370054) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1416164424)))));
                }

                // Marks the jump as in progress so that later ticks of stored power cannot stack
                // another jump before landing.
                this.setSaddled(true);

                // A forward push is added along the facing only when the rider is moving forward,
                // and it is scaled by jumpPower.
                if (forward > 0.0F) {
                    float f = MathHelper.sin(this.rotationYaw * MathHelper2.decodeFloat(MathHelper2.decodeInt(-2091714683) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1076097615))));
                    float f1 = MathHelper.cos(this.rotationYaw * MathHelper2.decodeFloat(MathHelper2.decodeInt(222460403) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-835486663))));
                    this.motionX.set(this.motionX.get() + (double)(MathHelper2.decodeFloat(MathHelper2.decodeInt(-681987994) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-1771404460))) * f * this.jumpPower.get()));
                    this.motionZ.set(this.motionZ.get() + (double)(MathHelper2.decodeFloat(MathHelper2.decodeInt(-1310771303) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1894515883))) * f1 * this.jumpPower.get()));
                }

                this.jumpPower.set(0.0F);
            }

            float aiSpeed = this.getAIMoveSpeed() * MathHelper2.decodeFloat(MathHelper2.decodeInt(1462934361) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-1795053461)));
            this.jumpMovementFactor.set(aiSpeed);

            // When the passenger may not steer and the rider is a player, all motion is zeroed.
            if (this.canPassengerSteer()) {
                this.setAIMoveSpeed((float) this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue());
                super.travel(strafe, vertical, forward);
            } else if (entitylivingbase instanceof EntityPlayer2) {
                this.motionX.set(0.0D);
                this.motionY.set(0.0D);
                this.motionZ.set(0.0D);
            }

            // Landing clears both the stored power and the in-jump marker, so the next jump needs
            // a new charge.
            if (this.onGround.get()) {
                this.jumpPower.set(0.0F);
                this.setSaddled(false);
            }

            this.prevLimbSwingAmount = this.limbSwingAmount;
            double d1 = this.posX - this.prevPosX;
            double d2 = this.posZ - this.prevPosZ;
            // Horizontal distance moved this tick × 4, capped at 1. Moving 0.1 blocks gives 0.4,
            // which the next lines ease into limbSwingAmount.
            float f2 = MathHelper.sqrt(d1 * d1 + d2 * d2) * 4.0F;

            if (f2 > 1.0F) {
                f2 = 1.0F;
            }

            this.limbSwingAmount += (f2 - this.limbSwingAmount) * MathHelper2.decodeFloat(MathHelper2.decodeInt(-1616714009) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1586615765)));
            this.limbSwing += this.limbSwingAmount;
        } else {
            float f3 = MathHelper2.decodeFloat(MathHelper2.decodeInt(931311364) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-186742799)));
            this.jumpMovementFactor.set(f3);
            super.travel(strafe, vertical, forward);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        this.setEatingHaystack(compound.getBoolean("EatingHaystack"));
        this.setBred(compound.getBoolean("Bred"));
        this.setTemper(compound.getInteger("Temper"));
        this.setTame(compound.getBoolean("Tame"));
        String s;

        // Tag type 8 is a string tag. The newer key is preferred and the older one is the
        // fallback, and an empty or missing value leaves the owner unchanged.
        if (compound.hasKey("OwnerUUID", 8)) {
            s = compound.getString("OwnerUUID");
        } else {
            s = compound.getString("Owner");
        }

        if (!s.isEmpty()) {
            this.setOwnerUUID(UUIDConversionUtil.fromString(s));
        }

        // If an attribute named Speed is registered, a quarter of its base becomes the movement
        // speed base.
        AttributeInstance attributeinstance = this.getAttributeMap().getAttributeInstanceByName("Speed");

        if (attributeinstance != null) {
            this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(attributeinstance.getBaseValue() * 0.25D);
        }

        // Tag type 10 is a compound. A stored stack goes into slot 0 only if it is a saddle, and
        // other items are ignored.
        if (compound.hasKey("SaddleItem", 10)) {
            ItemStack2 itemstack2 = new ItemStack2(compound.getCompoundTag("SaddleItem"));

            if (itemstack2.getItem() == Items.SADDLE) {
                this.horseChest.setInventorySlotContentsRaw(0, itemstack2);
            }
        }

        this.onInventoryChanged();
    }

    @Override
    public boolean canMateWith(BreedableAnimal otherAnimal) {
        return false;
    }

    public boolean isReadyToBreed() {
        // Every condition must hold: no passengers, not riding, tame, adult, at full health and in
        // love.
        return !this.isBeingRidden() && !this.isRiding() && this.isTame() && !this.isChild() && this.getHealth() >= this.getMaxHealth() && this.isInLove();
    }

    // Each child stat is the average of both parents and a fresh random roll.
    protected void inheritStats(AgeableEntity sourceEntity, TameableHorse targetEntity) {
        // Reads from this horse and the other parent and writes only to the child's base values.
        // With parent health 20 and 26 and a roll of 24, the child gets 70 / 3 ≈ 23.3. Because the
        // sum is divided by 3, the roll weighs as much as one parent.
        double d0 = this.getEntityAttribute(Attributes.MAX_HEALTH).getBaseValue() + sourceEntity.getEntityAttribute(Attributes.MAX_HEALTH).getBaseValue() + (double) this.randomMaxHealth();
        targetEntity.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(d0 / 3.0D);
        double d1 = this.getEntityAttribute(JUMP_STRENGTH).getBaseValue() + sourceEntity.getEntityAttribute(JUMP_STRENGTH).getBaseValue() + this.randomJumpStrength();
        targetEntity.getEntityAttribute(JUMP_STRENGTH).setBaseValue(d1 / 3.0D);
        double d2 = this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getBaseValue() + sourceEntity.getEntityAttribute(Attributes.MOVEMENT_SPEED).getBaseValue() + this.randomSpeed();
        targetEntity.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(d2 / 3.0D);
    }

    @Override
    public boolean canBeSteered() {
        // travel casts the first passenger to EntityLivingBase2, and this check is what guarantees
        // that cast holds.
        return this.getFirstPassenger() instanceof EntityLivingBase2;
    }

    public float getStandAmount(float tickPartial) {
        // Linear blend between ticks: prev 0.45, current 0.72 and partial 0.5 give 0.585. The two
        // getters below work the same way.
        return this.prevStandAmount + (this.standAmount - this.prevStandAmount) * tickPartial;
    }

    public float getRearAmount(float tickPartial) {
        return this.prevRearAmount + (this.rearAmount - this.prevRearAmount) * tickPartial;
    }

    public float getEatAmount(float tickPartial) {
        return this.prevEatAmount + (this.eatAmount - this.prevEatAmount) * tickPartial;
    }

    @Override
    public void setCooldown(int cooldown) {
        // Has no effect unless the chested flag is set.
        if (this.isChested()) {
            // A negative cooldown is clamped to 0 without starting a rear. Any other value flags
            // the jump start and rears the horse.
            if (cooldown < 0) {
                cooldown = 0;
            } else {
                this.jumpStarted = true;
                this.rearUp();
            }

            // At or above 90 the power is fixed. Below that it grows linearly with the cooldown
            // value.
            if (cooldown >= 90) {
                this.jumpPower.set(MathHelper2.decodeFloat(MathHelper2.decodeInt(-1272744392) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1952221639))));
            } else this.jumpPower.set(MathHelper2.decodeFloat(MathHelper2.decodeInt(669693496) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-421952246))) + MathHelper2.decodeFloat(MathHelper2.decodeInt(-1655328017) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(1550221789))) * cooldown / MathHelper2.decodeFloat(MathHelper2.decodeInt(716696745) ^ MathHelper2.decodeInt(~MathHelper2.decodeInt(-1745087658))));
        }
    }

    @Override
    public boolean isCooldownActive() {
        // Mirrors the chested flag, which is the same condition setCooldown checks.
        return this.isChested();
    }

    @Override
    public void activate(int type) {
        // The type argument is ignored, and every call starts a jump rear.
        this.jumpStarted = true;
        this.rearUp();
    }

    @Override
    public void deactivate() {}

    protected void spawnTamingParticles(boolean tamed) {
        // Hearts show a successful tame and smoke a failed one. Seven particles spawn either way.
        EnumParticleTypes enumparticletypes = tamed ? EnumParticleTypes.HEART : EnumParticleTypes.SMOKE_NORMAL;

        for (int i = 0; i < 7; ++i) {
            double d0 = this.rand.nextGaussian() * 0.02D;
            double d1 = this.rand.nextGaussian() * 0.02D;
            double d2 = this.rand.nextGaussian() * 0.02D;
            // Positions fall within one width either side of the centre and 0.5 to 0.5 plus height
            // above the base, with a small Gaussian velocity.
            this.world.spawnParticle(enumparticletypes, this.posX + (double)(this.rand.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height.get()), this.posZ + (double)(this.rand.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), d0, d1, d2);
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status 7 and status 6 are consumed here and never reach super.
        if (id == 7) {
            this.spawnTamingParticles(true);
        } else if (id == 6) {
            this.spawnTamingParticles(false);
        } else super.handleStatusUpdate(id);
    }

    @Override
    public void updatePassenger(Entity2 passenger) {
        super.updatePassenger(passenger);

        // A mob rider turns the horse's body to match its own.
        if (passenger instanceof Mob) this.renderYawOffset = ((Mob)passenger).renderYawOffset;

        // While the horse rears, the rider shifts forward along the body yaw by 0.7 × rear and up
        // by 0.15 × rear. Facing yaw 0 at full rear, that is 0.7 toward negative z and 0.15 up.
        // The multiplier 0.017453292 converts degrees to radians.
        if (this.prevRearAmount > 0.0F) {
            float f = MathHelper.sin(this.renderYawOffset * 0.017453292F);
            float f1 = MathHelper.cos(this.renderYawOffset * 0.017453292F);
            float f2 = 0.7F * this.prevRearAmount;
            float f3 = 0.15F * this.prevRearAmount;
            passenger.setPosition(this.posX + (double)(f2 * f), this.posY + this.getMountedYOffset() + passenger.getYOffset() + (double)f3, this.posZ - (double)(f2 * f1));

            if (passenger instanceof EntityLivingBase2) ((EntityLivingBase2)passenger).renderYawOffset = this.renderYawOffset;
        }
    }

    public float randomMaxHealth() {
        // Gives 15 to 30 as the sum of two independent rolls (0 to 7 and 0 to 8), so values near
        // the middle are more likely than the ends.
        return 15.0F + (float)this.rand.nextInt(8) + (float)this.rand.nextInt(9);
    }

    public double randomJumpStrength() {
        // The sum of a base and three independent random terms, so results cluster toward the
        // middle of the range.
        return MathHelper2.decodeDouble(MathHelper2.decodeLong(-4935841176098752691L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(8909871583369939122L) ^ -1l)) + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(1030723877810112273L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(-3568052114888007308L) ^ -1l)) + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(-6432842005909726162L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(7390286185512073803L) ^ -1l)) + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(-1093912516093197797L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(3523998790498329726L) ^ -1l));
    }

    public double randomSpeed() {
        // A base of about 0.45 plus three independent random terms, with the total then scaled.
        // Results cluster toward the middle.
        return (0.44999998807907104D + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(-6077674719947894012L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(7749304934514728904L) ^ -1l)) + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(5506990620352857984L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(-8340651088956454068L) ^ -1l)) + this.rand.nextDouble() * MathHelper2.decodeDouble(MathHelper2.decodeLong(8392944083945801526L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(-5452321060902761478L) ^ -1l))) * MathHelper2.decodeDouble(MathHelper2.decodeLong(3034176269437480801L) ^ MathHelper2.decodeLong(MathHelper2.decodeLong(-1570506390542069602L) ^ -1l));
    }

    @Override
    public boolean isOnLadder() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return this.height.get();
    }

    public boolean hasChestSlot() {
        return false;
    }

    public boolean canEquipChestItem(ItemStack2 stack) {
        return false;
    }

    // Slots 400 and 401 are the saddle and chest slots; slots from 500 on map to the chest contents.
    @Override
    public boolean replaceItemInInventory(int inventorySlot, ItemStack2 itemStackIn) {
        int i = inventorySlot - 400;

        // Slot 400 takes only saddles. Slot 401 needs both hasChestSlot and canEquipChestItem, and
        // since both return false in this class, 401 is always rejected here.
        if (i >= 0 && i < 2 && i < this.horseChest.getSizeInventory()) {
            if (i == 0 && itemStackIn.getItem() != Items.SADDLE) {
                return false;
            } else if (i == 1 && (!this.hasChestSlot() || !this.canEquipChestItem(itemStackIn))) {
                return false;
            } else {
                this.horseChest.setInventorySlotContentsRaw(i, itemStackIn);
                this.onInventoryChanged();
                return true;
            }
        } else {
            // External slot 500 maps to chest index 2 and 503 to 5. A write is accepted only below
            // the chest size, so the default two-slot chest takes no contents, and content writes
            // skip the onInventoryChanged hook.
            int j = inventorySlot - 500 + 2;

            if (j >= 2 && j < this.horseChest.getSizeInventory()) {
                this.horseChest.setInventorySlotContentsRaw(j, itemStackIn);
                return true;
            } else return false;
        }
    }

    @Override
    public Entity2 getFirstPassenger() {
        // Returns null with no passengers.
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }
}
