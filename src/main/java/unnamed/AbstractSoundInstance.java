/*
 * Base sound instance that holds a location, category and playback fields, and turns the location
 * into a concrete sound only when resolveSound is called with an engine. resolveSound picks the
 * pool and one variation from it. getVolume and getPitch then scale the instance's own values by
 * that variation, so resolveSound must run before them. Subclasses set the protected fields
 * directly.
 */
package unnamed;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected SoundDefinition sound;

    private SoundPool soundPool;
    protected SoundCategory category;
    protected NamespacedId location;
    protected float volume = 1F;
    protected float pitch = 1F;
    protected float posX;
    protected float posY;
    protected float posZ;
    protected boolean repeat;
    protected int weight;
    protected SoundAttenuation attenuation = SoundAttenuation.LINEAR;

    protected AbstractSoundInstance(SoundEvent2 soundEvent, SoundCategory category) {
        this(soundEvent.getId(), category);
    }

    protected AbstractSoundInstance(NamespacedId id, SoundCategory category) {
        this.location = id;
        this.category = category;
    }

    @Override
    public NamespacedId getLocation() {
        return this.location;
    }

    /**
     * Each call looks the pool up again and draws a new random variation. An unknown location
     * gives MISSING_SOUND and returns null as the pool.
     */
    @Override
    public SoundPool resolveSound(SoundEngine soundEngine) {
        // Update the sound pool
        this.soundPool = soundEngine.getSoundPool(location);

        // Apply any variations
        if (this.soundPool == null) {
            this.sound = SoundEngine.MISSING_SOUND;
        } else {
            this.sound = this.soundPool.getItem();
        }

        return this.soundPool;
    }

    @Override
    public SoundDefinition getSound() {
        return this.sound;
    }

    @Override
    public SoundCategory getCategory() {
        return this.category;
    }

    @Override
    public boolean isRepeat() {
        return this.repeat;
    }

    @Override
    public int getWeight() {
        return this.weight;
    }

    /**
     * Instance volume times the resolved definition's volume, e.g. 0.5 × 0.8 = 0.4.
     */
    @Override
    public float getVolume() {
        return this.volume * this.sound.getVolume();
    }

    @Override
    public float getPitch() {
        return this.pitch * this.sound.getPitch();
    }

    @Override
    public float getX() {
        return this.posX;
    }

    @Override
    public float getY() {
        return this.posY;
    }

    @Override
    public float getZ() {
        return this.posZ;
    }

    @Override
    public SoundAttenuation getAttenuation() {
        return attenuation;
    }
}
