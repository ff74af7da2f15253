/*
 * Adds the enderman's stats, sounds, carried block and aggression to CreatureBase. setAttackTarget
 * drives the synced aggressive flag and the speed bonus together. notifyDataManagerChange reacts
 * to that flag becoming true by playing the aggro sound, which has a 400-tick cooldown. The
 * carried block is a synced optional state set through setCarried, including when loading from
 * NBT.
 */
package unnamed;

import dev.xdark.feder.UUIDConversionUtil;

import java.util.Optional;
import java.util.UUID;

public final class Enderman extends CreatureBase {
    private static final UUID attackBoostId = 
        UUIDConversionUtil.fromString("020E0DFB-87AE-4653-9556-831010E291A0");
    /**
     * Adds 0.15 with operation 0 to movement speed while the enderman has a target. This one
     * shared instance is what hasModifier and removeModifier look for.
     */
    private static final AttributeModifierImpl attackBoostModifier =
        new AttributeModifierImpl(attackBoostId, "Attacking speed boost", 0.15f, 0);
    private static final EntityDataParameter<Optional<MutableBlockState>> carriedData = 
        DataManager.assignId(Enderman.class, EntityDataSerializers.OPTIONAL_BLOCK_STATE);
    private final static EntityDataParameter<Boolean> aggressiveData = 
        DataManager.assignId(Enderman.class, EntityDataSerializers.BOOLEAN);

    /**
     * The ticksExisted value at the last aggro sound; it stays 0 until the first one plays.
     */
    private int lastSoundTick;
    
    public Enderman(World2 world) {
        super(world);
        // The width matches the 0.6 default, so setSize takes its growing branch and extends the
        // box upward from its minimum corner to 2.9.
        setSize(0.6f, 2.9f);
        stepHeight.set(1.0f);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Set after super, so these replace the parent's base values.
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0);
        getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(64.0);
    }
    
    @Override
    public void setAttackTarget(EntityLivingBase2 target) {
        // The parent call comes first; the flag and the speed modifier below then follow whether
        // the new target is null.
        super.setAttackTarget(target);
        AttributeInstance movement = getEntityAttribute(Attributes.MOVEMENT_SPEED);
        
        // Clearing the target drops the aggressive flag and the speed boost together.
        if(target == null) {
            dataManager.set2(aggressiveData, false);
            movement.removeModifier(attackBoostModifier);
        } else {
            dataManager.set2(aggressiveData, true);
            // Checked first so retargeting while already aggressive applies the boost only once.
            if(!movement.hasModifier(attackBoostModifier)) {
                movement.addModifier(attackBoostModifier);
            }
        }
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Calls super first, so the parent's entries are registered before these two.
        dataManager.register2(carriedData, Optional.empty());
        dataManager.register2(aggressiveData, false);
    }
    
    public void playAggroSound() {
        // At most one aggro sound per 400 ticks. While lastSoundTick is still 0, ticksExisted must
        // reach 400 before the first sound plays.
        if(ticksExisted >= lastSoundTick + 400) {
            lastSoundTick = ticksExisted;
            // The cooldown is used up even when the mob is silent.
            if(!isSilent()) {
                world.playSound(posX, posY + getEyeHeight(), posZ, 
                    SoundEvents.TELEPORTING_CARRIER_AGGRO, getCreatureAttribute(), 2.5f, 1.0f, false);
            }
        }
    }
    
    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        // Runs on every change of the aggressive flag, but plays the sound only when the flag
        // became true.
        if(aggressiveData.equals(key) && isAggressive()) {
            playAggroSound();
        }
        super.notifyDataManagerChange(key);
    }
    
    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        MutableBlockState state;
        // Tag type 8 is a string, so the block is looked up by name; otherwise it is read as a
        // numeric id. The meta is taken as an unsigned 16-bit value, 0 to 65535.
        if(nbt.hasKey("carried", 8)) {
            state = BaseBlock.getBlockFromName(nbt.getString("carried")).getStateFromMeta(nbt.getShort("carriedData") & 0xffff);
        } else {
            state = BaseBlock.getBlockById(nbt.getShort("carried")).getStateFromMeta(nbt.getShort("carriedData") & 0xffff);
        }
        // An unresolved block or air is stored as no carried block.
        if(state == null || state.getBlock() == null || state.getMaterial() == BlockMaterial.AIR) {
            state = null;
        }
        setCarried(state);
    }
    
    @Override
    public float getEyeHeight() {
        return 2.55f;
    }
    
    @Override
    public void updateLeashState() {
        // Particle speeds are random, in -1..1 horizontally and 0..-1 vertically.
        for(int i = 0; i < 2; i++) {
            // Two portal particles per update, spread across the width and vertically from 0.25
            // below the feet to 0.25 below the top.
            world.spawnParticle(EnumParticleTypes.PORTAL,
                posX + (rand.nextDouble() - 0.5) * width.get(), 
                posY + rand.nextDouble() * height.get() - 0.25, 
                posZ + (rand.nextDouble() - 0.5) * width.get(), 
                (rand.nextDouble() - 0.5) * 2.0, 
                -rand.nextDouble(), 
                (rand.nextDouble() - 0.5) * 2.0, new int[0]);
        }
        // Gravity is switched back on in every leash update, before the parent update runs.
        noGravity.set(false);
        super.updateLeashState();
    }
    
    public boolean tryRandomTeleport() {
        // The target lies within 32 blocks either way horizontally, and from 32 below to 31 above.
        return teleportTo(posX + (rand.nextDouble() - 0.5) * 64.0, 
            posY + (rand.nextInt(64) - 32), 
            posZ + (rand.nextDouble() - 0.5) * 64.0);
    }
    
    public boolean teleportTo(double x, double y, double z) {
        // Delegates to attemptTeleport, whose result is also what tryRandomTeleport returns.
        return attemptTeleport(x, y, z);
    }

    @Override
    protected SoundEvent2 getLivingSound() {
        // The ambient sound follows the synced aggressive flag.
        return isAggressive() ? SoundEvents.TELEPORTING_CARRIER_AMBIENT_AGGRESSIVE : SoundEvents.TELEPORTING_CARRIER_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.TELEPORTING_CARRIER_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.TELEPORTING_CARRIER_DEATH;
    }
    
    public void setCarried(MutableBlockState state) {
        // A null state is stored as an empty Optional, and getCarried maps it back to null.
        dataManager.set2(carriedData, Optional.ofNullable(state));
    }
    
    public MutableBlockState getCarried() {
        return dataManager.get2(carriedData).orElse(null);
    }
    
    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        // A source the enderman is invulnerable to is rejected before the parent sees the hit.
        if(isInvulnerableTo(source)) {
            return false;
        } else {
            return super.attackFrom(source, amount);
        }
    }
    
    public boolean isAggressive() {
        return dataManager.get2(aggressiveData);
    }
}
