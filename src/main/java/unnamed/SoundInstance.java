package unnamed;

/**
 * Sound instance interface, which can be played via {@link SoundEngine}.
 */
public interface SoundInstance {
    /**
     * Returns sound link in form 'domain:path'.
     *
     * @return sound link in form 'domain:path'.
     */
    NamespacedId getLocation();

    /**
     * Resolves the sound pool of this sound from the given engine.
     */
    SoundPool resolveSound(SoundEngine soundEngine);

    /**
     * Returns resolved sound definition.
     *
     * @return resolved sound definition.
     */
    SoundDefinition getSound();

    /**
     * Returns sound category.
     *
     * @return sound category.
     */
    SoundCategory getCategory();

    /**
     * Returns whether sound should loop infinitely.
     *
     * @return whether sound should loop infinitely.
     */
    boolean isRepeat();

    /**
     * Returns repeat delay in ticks.
     *
     * @return repeat delay in ticks.
     */
    int getWeight();

    /**
     * Returns volume multiplier.
     *
     * @return volume multiplier.
     */
    float getVolume();

    /**
     * Returns pitch multiplier.
     *
     * @return pitch multiplier.
     */
    float getPitch();

    /**
     * Returns sound X coordinate.
     *
     * @return sound X coordinate.
     */
    float getX();

    /**
     * Returns sound Y coordinate.
     *
     * @return sound Y coordinate.
     */
    float getY();

    /**
     * Returns sound Z coordinate.
     *
     * @return sound Z coordinate.
     */
    float getZ();

    /**
     * Returns sound attenuation.
     *
     * @return sound attenuation.
     */
    SoundAttenuation getAttenuation();
}
