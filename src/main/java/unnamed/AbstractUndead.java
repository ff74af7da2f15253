/*
 * Undead-type monster base. Its ambient and step sounds come from getAmbientSound2 and
 * getStepSound2 when these return non-null, and from the parent otherwise.
 */
package unnamed;

/**
 * Base of the undead walkers: monsters of the undead type that take their sounds from the
 * numbered hooks and get their gear from the difficulty.
 */
public abstract class AbstractUndead extends AbstractMonster {

    public AbstractUndead(World2 world) {
        super(world);
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        SoundEvent2 sound = this.getAmbientSound2();
        return sound != null ? sound : super.getAmbientSound();
    }

    @Override
    protected SoundEvent2 getStepSound() {
        SoundEvent2 sound = this.getStepSound2();
        // A null step hook falls back to the parent's step sound.
        return sound != null ? sound : super.getStepSound();
    }

    @Override
    public MobType getMobType() {
        return MobType.UNDEAD;
    }
}
