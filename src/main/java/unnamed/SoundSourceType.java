package unnamed;

public enum SoundSourceType {
    FILE("file"),
    SOUND_EVENT("event");

    private static final SoundSourceType[] VALUES = values();
    private final String name;

    SoundSourceType(String name) {
        this.name = name;
    }

    /**
     * Matches the lowercase names "file" and "event" exactly and returns null for anything else,
     * including null.
     */
    public static SoundSourceType fromName(String name) {
        for (SoundSourceType t : VALUES) {
            if (t.name.equals(name)) {
                return t;
            }
        }

        return null;
    }
}
