package unnamed;

/**
 * A renderer that rebuilds what it caches from the resources when they are reloaded.
 */
public interface ReloadListener extends ResourceReloadListener {
}
