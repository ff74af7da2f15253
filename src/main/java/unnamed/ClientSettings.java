/*
 * Holds one shared instance, reached through getInstance, which carries the client's render
 * settings group.
 */
package unnamed;

/**
 * The client's own settings groups.
 */
public final class ClientSettings {
    private static final ClientSettings INSTANCE = new ClientSettings();

    public final RenderSettings renderSettings = new RenderSettings();

    private ClientSettings() {
    }

    public static ClientSettings getInstance() {
        return INSTANCE;
    }
}
