/*
 * Reads the system property on every call, so a change made at runtime takes effect.
 */
package unnamed;

/**
 * Developer mode: on when the program was started with -Dunnamed.developer=true.
 */
public final class DeveloperMode {
    private DeveloperMode() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean("unnamed.developer");
    }
}
