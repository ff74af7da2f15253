/*
 * Adds a stopped flag that subclasses set from their tick method once the sound should end;
 * isStopped reports it.
 */
package unnamed;

public abstract class AbstractTickableSound extends AbstractSoundInstance implements TickableSoundInstance {
    protected boolean stopped;

    protected AbstractTickableSound(SoundEvent2 soundEvent, SoundCategory category) {
        super(soundEvent, category);
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }
}
