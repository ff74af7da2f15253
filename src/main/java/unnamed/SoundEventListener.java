package unnamed;

/**
 * Notified when a sound instance is resolved and when it starts playing.
 */
public interface SoundEventListener {
    /**
     * Called when sound is resolved.
     *
     * @param instance Sound instance that has a resolved sound.
     * @param pool     Resolved sound pool.
     */
    void onSoundResolved(SoundInstance instance, SoundPool pool);

    /**
     * Called when sound is played.
     *
     * @param instance Sound instance that has a playing sound.
     */
    void onSoundPlayed(SoundInstance instance);
}
