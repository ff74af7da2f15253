/*
 * Uses getStepSound2 for the step sound when it returns one, and otherwise falls back to the
 * inherited step sound.
 */
package unnamed;

/**
 * Base of monsters with their own step sound.
 */
public abstract class MonsterBase extends AbstractMonster {
    public MonsterBase(World2 world) {
        super(world);
    }

    @Override
    protected SoundEvent2 getStepSound() {
        SoundEvent2 sound = this.getStepSound2();
        return sound != null ? sound : super.getStepSound();
    }
}
