/*
 * Fixed sound instance whose playback values are set once at construction. The public constructors
 * and static factories all funnel into the last constructor, which stores every field, with the
 * weight field receiving the repeat delay.
 */
package unnamed;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent2 soundEvent,
                         SoundCategory category,
                         float volume,
                         float pitch,
                         BlockVector blockPos) {
        // Adds 0.5 to each block coordinate to place the sound at the block's centre, e.g. block 2
        // becomes 2.5.
        this(soundEvent,
                category,
                volume,
                pitch,
                blockPos.x + 0.5F,
                blockPos.y + 0.5F,
                blockPos.z + 0.5F);
    }

    /**
     * Master sound at volume 0.25, built through createMaster.
     */
    public static SimpleSoundInstance createQuietMaster(SoundEvent2 soundEvent, float pitch) {
        return createMaster(soundEvent, pitch, 0.25F);
    }

    /**
     * Non-repeating master-category sound with no attenuation, placed at the origin.
     */
    public static SimpleSoundInstance createMaster(SoundEvent2 soundEvent, float pitch, float volume) {
        return new SimpleSoundInstance(soundEvent,
                SoundCategory.MASTER,
                volume,
                pitch,
                false,
                0,
                SoundAttenuation.NONE,
                0f,
                0f,
                0f);
    }

    /**
     * Music-category sound at full volume and normal pitch with no attenuation, as the ambient
     * scheduler plays it.
     */
    public static SimpleSoundInstance createMusic(SoundEvent2 soundEvent) {
        return new SimpleSoundInstance(soundEvent,
                SoundCategory.MUSIC,
                1f,
                1f,
                false,
                0,
                SoundAttenuation.NONE,
                0f,
                0f,
                0f);
    }

    /**
     * Record sound at volume 4 with linear attenuation from the given point.
     */
    public static SimpleSoundInstance createRecord(SoundEvent2 soundEvent, float x, float y, float z) {
        return new SimpleSoundInstance(
                soundEvent,
                SoundCategory.RECORDS,
                4f,
                1f,
                false,
                0,
                SoundAttenuation.LINEAR,
                x,
                y,
                z);
    }

    /**
     * Positioned, non-repeating sound with linear attenuation and no repeat delay.
     */
    public SimpleSoundInstance(SoundEvent2 loc, SoundCategory category, float volume, float pitch, float x, float y, float z) {
        this(loc, category, volume, pitch, false, 0, SoundAttenuation.LINEAR, x, y, z);
    }

    private SimpleSoundInstance(SoundEvent2 loc,
                                SoundCategory category,
                                float volume,
                                float pitch,
                                boolean repeat,
                                int repeatDelay,
                                SoundAttenuation attenuation,
                                float x,
                                float y,
                                float z) {
        // Converts the event to its id so the main constructor takes over.
        this(loc.getId(), category, volume, pitch, repeat, repeatDelay, attenuation, x, y, z);
    }

    public SimpleSoundInstance(NamespacedId name,
                               SoundCategory category,
                               float volume,
                               float pitch,
                               boolean repeat,
                               int repeatDelay,
                               SoundAttenuation attenuation,
                               float x,
                               float y,
                               float z) {
        super(name, category);
        this.volume = volume;
        this.pitch = pitch;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.repeat = repeat;
        // The repeat delay is kept in weight, which getWeight returns.
        this.weight = repeatDelay;
        this.attenuation = attenuation;
    }
}
