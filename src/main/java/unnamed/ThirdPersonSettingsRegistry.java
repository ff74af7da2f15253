package unnamed;

/**
 * Holds the one third-person settings object the renderers share.
 */
public final class ThirdPersonSettingsRegistry {
    private static final ThirdPersonSettingsRegistry INSTANCE = new ThirdPersonSettingsRegistry();

    /**
     * One object for the whole process, created with the class, so every renderer sees the same
     * flag.
     */
    public final ThirdPersonSettings settings = new ThirdPersonSettings();

    private ThirdPersonSettingsRegistry() {
    }

    public static ThirdPersonSettingsRegistry getInstance() {
        return INSTANCE;
    }
}
