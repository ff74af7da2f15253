/*
 * Supplies fixed ambient, hurt, death and step sounds for an undead mob. The hurt sound ignores
 * its damage source, and all other behaviour is inherited from AbstractUndead.
 */
package unnamed;

public final class AmbientMob extends AbstractUndead {

    public AmbientMob(World2 world) {
        super(world);
    }

    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.AMBIENT_MOB_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.AMBIENT_MOB_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.AMBIENT_MOB_DEATH;
    }

    @Override
    SoundEvent2 getStepSound2() {
        return SoundEvents.AMBIENT_MOB_STEP;
    }

}
