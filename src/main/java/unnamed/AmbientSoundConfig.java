/*
 * Immutable holder for a sound and the minimum and maximum tick delays between plays. The values
 * are stored as given, with no check on their order or sign.
 */
package unnamed;

/**
 * What background sound plays and how many ticks pass between two plays of it.
 */
public final class AmbientSoundConfig {
    private final SoundEvent2 sound;
    private final int minDelay;
    private final int maxDelay;

    public AmbientSoundConfig(SoundEvent2 sound, int minDelay, int maxDelay) {
        this.sound = sound;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public SoundEvent2 getSound() {
        return this.sound;
    }

    public int getMinDelay() {
        return this.minDelay;
    }

    public int getMaxDelay() {
        return this.maxDelay;
    }
}
