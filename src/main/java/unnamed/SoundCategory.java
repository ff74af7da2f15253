/*
 * Names each sound category with its string, while the ordinal indexes SoundEngine's volume table
 * and travels in SoundEffectPacket, so reordering the constants changes both.
 */
package unnamed;

/**
 * The volume channel a sound plays in; the sound packets send it by ordinal.
 */
public enum SoundCategory {
    MASTER("master"),
    MUSIC("music"),
    RECORDS("record"),
    WEATHER("weather"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient"),
    VOICE("voice");

    /**
     * values() copies the array on each call; this copy is made once and is shared, so it must not
     * be written to.
     */
    public static final SoundCategory[] VALUES = values();

    private final String name;

    SoundCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
