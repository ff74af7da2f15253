/*
 * A large hostile flying mob whose charged flag lives in synced entity data, registered as false
 * in entityInit and read or written through dataManager. The constructor sizes it 4 by 4, marks it
 * persistent, gives 5 experience and installs a BlasterMoveHelper as its move control. attackFrom
 * turns a LargeFireball hit whose true source is a player into a 1000-damage hit and otherwise
 * defers to the parent, after first rejecting sources it is invulnerable to.
 */
package unnamed;

public final class ChargedBlaster extends FlyingEntity implements SpawnableMob {
    /**
     * Key for the charged flag; entityInit registers it with the value false.
     */
    private static final EntityDataParameter<Boolean> chargedData = 
        DataManager.assignId(ChargedBlaster.class, EntityDataSerializers.BOOLEAN);
    
    
    public ChargedBlaster(World2 world) {
        super(world);
        setSize(4.0f, 4.0f);
        setPersistenceRequired();
        experienceValue = 5;
        moveControl = new BlasterMoveHelper(this);
    }
    
    public boolean isCharged() {
        return dataManager.get2(chargedData);
    }
    
    public void setCharged(boolean charged) {
        dataManager.set2(chargedData, charged);
    }
    
    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        // This check comes before the fireball case, so a source the mob is invulnerable to is
        // never boosted.
        if(isInvulnerableTo(source)) {
            return false;
        }
        
        if(source.getImmediateSource() instanceof LargeFireball
            && source.getTrueSource() instanceof EntityPlayer2) {
            // The parent's result is dropped and true returned, so a player's fireball hit always
            // reports success.
            super.attackFrom(source, 1000.0f);
            return true;
        }
        return super.attackFrom(source, amount);
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        dataManager.register2(chargedData, false);
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
        // A follow range of 100 lets the mob track targets from far away.
        getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(100.0f);
    }
    
    @Override
    public SoundCategory getCreatureAttribute() {
        return SoundCategory.HOSTILE;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.CHARGED_BLASTER_AMBIENT;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.CHARGED_BLASTER_HURT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.CHARGED_BLASTER_DEATH;
    }
    
    
    @Override
    protected float getMaxFallHeight() {
        return 10.0f;
    }
    
    @Override
    public int getPickupRange() {
        return 1;
    }
    
    @Override
    public float getEyeHeight() {
        return 2.6f;
    }
}
