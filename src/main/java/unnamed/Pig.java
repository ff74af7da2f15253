/*
 * Defines a saddleable, breedable mob that a player can steer while holding a carrot on a stick in
 * either hand. travel chooses the mode. When the mob is ridden and steerable, it copies the
 * rider's yaw and pitch, sets step height and jump factor, and advances an optional speed boost.
 * It then moves forward only if canPassengerSteer allows, and otherwise zeroes its motion. A mob
 * that is not ridden by a steering player uses normal travel. The boost length arrives as synced
 * data, and onSyncedDataUpdated restarts the boost counter from it. Sizes, attribute values and
 * several factors are computed through NumberCodec calls.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArraySet;

import java.util.Set;

public final class Pig extends BreedableAnimal {

    /**
     * Saddle flag and boost length are synced entries, both registered in defineSynchedData.
     */
    private static final EntityDataParameter<Boolean> DATA_SADDLED = DataManager.assignId(Pig.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> DATA_BOOST_TIME = DataManager.assignId(Pig.class, EntityDataSerializers.VARINT);
    /**
     * Compared by item identity.
     */
    private static final Set<BaseItem> BREEDING_FOOD = new ReferenceArraySet<>(new BaseItem[]{
            Items.CARROT,
            Items.POTATO,
            Items.BEETROOT
    });
    /**
     * boostTicks counts up toward boostTotal while boosting is set; travel clears boosting once
     * the count passes the total.
     */
    private boolean boosting;
    private int boostTicks;
    private int boostTotal;

    public Pig(World2 world) {
        super(world);
        setSize(NumberCodec.toFloat(NumberCodec.mixInt(-207006047) ^ NumberCodec.mixInt(~NumberCodec.mixInt(858836792))), NumberCodec.toFloat(NumberCodec.mixInt(182039269) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-901764228))));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(NumberCodec.toDouble(NumberCodec.mixLong(8518770629917367649L) ^ NumberCodec.mixLong(NumberCodec.mixLong(-3899203312142081378L) ^ -1L)));
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(NumberCodec.toDouble(NumberCodec.mixLong(651199351424739566L) ^ NumberCodec.mixLong(NumberCodec.mixLong(-3952337878287313135L) ^ -1L)));
    }

    @Override
    public Entity2 getFirstPassenger() {
        // Returns null when there are no passengers, so callers must check.
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Override
    public boolean canBeSteered() {
        // Steerable only if the first passenger is a player holding a carrot on a stick in the
        // main or off hand.
        Entity2 entity = getFirstPassenger();
        if (!(entity instanceof EntityPlayer2)) {
            return false;
        } else {
            EntityPlayer2 entityhuman = (EntityPlayer2) entity;
            return ((EntityLivingBase2) entityhuman).getHeldItemMainhand().getItem() == Items.CARROT_ON_A_STICK || entityhuman.getHeldItemOffhand().getItem() == Items.CARROT_ON_A_STICK;
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataParameter<?> dataparameter) {
        // A change to the boost entry restarts the boost from tick 0 with the new length; the
        // parent is still notified for every parameter.
        if (DATA_BOOST_TIME.equals(dataparameter)) {
            boosting = true;
            boostTicks = 0;
            boostTotal = dataManager.get2(DATA_BOOST_TIME);
        }

        super.onSyncedDataUpdated(dataparameter);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        dataManager.register(Pig.DATA_SADDLED, Boolean.FALSE);
        dataManager.register(Pig.DATA_BOOST_TIME, 0);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        // Only the saddle is restored from NBT; boost state is not.
        setSaddled(nbt.getBoolean("Saddle"));
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        return SoundEvents.PIG_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.PIG_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.PIG_DEATH;
    }

    @Override
    protected void playStepSound(int i, int j, int k, Block2 block) {
    }

    @Override
    public boolean processInteract(EntityPlayer2 entityhuman, Hand enumhand) {
        // The parent gets first say. Next comes the name tag, then a saddled mob with no rider,
        // which returns true without acting, then the saddle. So a saddled, unridden pig swallows
        // a second saddle without applying it.
        if (super.processInteract(entityhuman, enumhand)) {
            return true;
        } else {
            ItemStack2 itemstack = entityhuman.getHeldItem(enumhand);
            if (itemstack.getItem() == Items.NAME_TAG) {
                itemstack.interactWithEntity(entityhuman, this, enumhand);
                return true;
            } else if (isSaddled() && !isBeingRidden()) {
                return true;
            } else if (itemstack.getItem() == Items.SADDLE) {
                itemstack.interactWithEntity(entityhuman, this, enumhand);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void causeFallDamage(DamageSource2 ds) {
        super.causeFallDamage(ds);
    }

    public boolean isSaddled() {
        // get2 returns a Boolean that is unboxed here.
        return dataManager.get2(DATA_SADDLED);
    }

    public void setSaddled(boolean flag) {
        if (flag) {
            dataManager.set(DATA_SADDLED, Boolean.TRUE);
        } else {
            dataManager.set(DATA_SADDLED, Boolean.FALSE);
        }

    }

    @Override
    public void travel(float f, float vertical, float f2) {
        if (isBeingRidden() && canBeSteered()) {
            // Not null here, because canBeSteered has just confirmed a player passenger.
            Entity2 entity = this.passengers.isEmpty() ? null : this.passengers.get(0);

            rotationYaw = entity.rotationYaw;
            prevRotationYaw = rotationYaw;
            // Pitch is the rider's pitch scaled by a constant factor; yaw, body and head yaw are
            // all copied from the rider.
            rotationPitch = entity.rotationPitch * NumberCodec.toFloat(NumberCodec.mixInt(32914040) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-1056324217)));
            setRotation(rotationYaw, rotationPitch);
            renderYawOffset = rotationYaw;
            rotationYawHead = rotationYaw;
            f = NumberCodec.toFloat(NumberCodec.mixInt(-1570623741) ^ NumberCodec.mixInt(~NumberCodec.mixInt(1646121212)));
            stepHeight.set(f);
            float f1 = getAIMoveSpeed() * NumberCodec.toFloat(NumberCodec.mixInt(1220005521) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-1970995805)));

            jumpMovementFactor.set(f1);
            // The post-increment compares the old count, and only while boosting. With boostTotal
            // 3 the counts 0 to 3 pass, and the check at 4 clears boosting on the fifth ridden
            // tick.
            if (boosting && boostTicks++ > boostTotal) {
                boosting = false;
            }

            if (canPassengerSteer()) {
                // The base ridden speed is the movement attribute scaled by a constant.
                float speed = (float) getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue() * NumberCodec.toFloat(NumberCodec.mixInt(1410613841) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-1785865272)));

                if (boosting) {
                    // The extra speed follows sin(boostTicks/boostTotal*pi): zero at the start and
                    // end and full at the midpoint. For example, tick 2 of 4 gives sin(pi/2)=1.
                    speed += speed * NumberCodec.toFloat(NumberCodec.mixInt(-977681758) ^ NumberCodec.mixInt(~NumberCodec.mixInt(97848942))) * MathHelper.sin((float) boostTicks / boostTotal * 3.1415927F);
                }

                setAIMoveSpeed(speed);
                // Only forward input is passed on; strafe and vertical input are zero.
                super.travel(0.0F, 0.0F, NumberCodec.toFloat(NumberCodec.mixInt(240477776) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-836068945))));
            } else {
                // When the rider cannot steer here, the mob stops dead for this tick.
                motionX.set(0.0);
                motionY.set(0.0);
                motionZ.set(0.0);
            }

            prevLimbSwingAmount = limbSwingAmount;
            double d0 = posX - prevPosX;
            double d1 = this.posZ - prevPosZ;
            // Horizontal distance moved, times 4, becomes the limb-swing target. It is capped,
            // then approached by 40% per tick: a move of 0.1 gives a target of 0.4, which lifts
            // limbSwingAmount from 0 to 0.16.
            float f3 = MathHelper.sqrt(d0 * d0 + d1 * d1) * 4.0F;

            if (f3 > NumberCodec.toFloat(NumberCodec.mixInt(-1578551722) ^ NumberCodec.mixInt(~NumberCodec.mixInt(1637271977)))) {
                f3 = NumberCodec.toFloat(NumberCodec.mixInt(-1074616462) ^ NumberCodec.mixInt(~NumberCodec.mixInt(2139969677)));
            }

            limbSwingAmount += (f3 - limbSwingAmount) * 0.4F;
            limbSwing += limbSwingAmount;
        } else {
            // Without a steering rider, step height and jump factor are reset before normal travel
            // with the caller's inputs.
            float step = NumberCodec.toFloat(NumberCodec.mixInt(1009913224) ^ NumberCodec.mixInt(~NumberCodec.mixInt(-53611913)));
            stepHeight.set(step);
            float jumpFactor = NumberCodec.toFloat(NumberCodec.mixInt(-1005316521) ^ NumberCodec.mixInt(~NumberCodec.mixInt(122175138)));
            jumpMovementFactor.set(jumpFactor);
            super.travel(f, vertical, f2);
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack2 itemstack) {
        return BREEDING_FOOD.contains(itemstack.getItem());
    }
}
