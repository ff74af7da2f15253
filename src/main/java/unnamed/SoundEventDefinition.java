package unnamed;

import java.util.List;

/**
 * One sound event entry. The list is stored and returned as given, not copied.
 */
public class SoundEventDefinition {
    private final List<SoundDefinition> sounds;
    private final boolean replace;
    private final String subtitle;

    /**
     * The subtitle may be null, and SoundPool keeps it null.
     */
    public SoundEventDefinition(List<SoundDefinition> sounds, boolean replace, String subtitle) {
        this.sounds = sounds;
        this.replace = replace;
        this.subtitle = subtitle;
    }

    /**
     * Returns sound definitions in event.
     *
     * @return sound definitions in event.
     */
    public List<SoundDefinition> getSounds() {
        return this.sounds;
    }

    /**
     * Returns whether this event should replace current
     * event with its ID.
     *
     * @return whether this event should replace current
     * event with its ID.
     */
    public boolean isReplace() {
        return this.replace;
    }

    /**
     * Returns sound subtitle.
     *
     * @return sound subtitle (a language key).
     */
    public String getSubtitle() {
        return this.subtitle;
    }
}
