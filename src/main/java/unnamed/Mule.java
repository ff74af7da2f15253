/*
 * Models a mule, a chested horse type that differs only in its sounds; each getter calls the
 * superclass, discards the result and returns the mule sound.
 */
package unnamed;

public final class Mule extends ChestedHorseBase {
    public Mule(World2 worldIn) {
        super(worldIn);
    }

    @Override
    protected SoundEvent2 getLivingSound() {
        super.getLivingSound();
        return SoundEvents.ENTITY_MULE_AMBIENT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        super.getDeathSound();
        return SoundEvents.ENTITY_MULE_DEATH;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        super.getHurtSound(damageSourceIn);
        return SoundEvents.ENTITY_MULE_HURT;
    }
}
