/*
 * A Guardian variant enlarged 2.35 times and kept persistent, with higher speed, damage and
 * health, an attack duration of 60, a squash reset, and ambient, hurt and death sounds chosen
 * between water and land variants by isInWater each time one is asked for.
 */
package unnamed;

public final class BouncingBlob extends Guardian {
    
    public BouncingBlob(World2 world) {
        super(world);
        // Scales the size set by the Guardian constructor, so it must follow super. A
        // width of 0.85 becomes about 2.0.
        setSize(width.get() * 2.35f, height.get() * 2.35f);
        setPersistenceRequired();
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // These values are set after super so they replace whatever Guardian put there.
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3f);
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(8.0);
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(80.0);
    }
    
    @Override
    public int getAttackDuration() {
        return 60;
    }
    
    
    /**
     * Setting the previous and current squeeze to the same 1.0 means any value blended between
     * them is also 1.0, leaving no squash.
     */
    public void resetSquash() {
        lastSqueeze = squeeze = 1.0f;
    }

    @Override
    protected SoundEvent2 getLivingSound() {
        return isInWater() ? SoundEvents.BOUNCING_BLOB_AMBIENT : SoundEvents.BOUNCING_BLOB_AMBIENT_LAND;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return isInWater() ? SoundEvents.BOUNCING_BLOB_HURT : SoundEvents.BOUNCING_BLOB_HURT_LAND;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return isInWater() ? SoundEvents.BOUNCING_BLOB_DEATH : SoundEvents.BOUNCING_BLOB_DEATH_LAND;
    }
    
    @Override
    protected SoundEvent2 getSquirtSound() {
        return SoundEvents.BOUNCING_BLOB_SQUIRT;
    }
}
