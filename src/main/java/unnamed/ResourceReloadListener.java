/*
 * Implementers receive the GameResourceManager itself, so they read the new resources from it
 * inside the callback.
 */
package unnamed;

/**
 * Told when the resource manager has loaded a new set of packs.
 */
public interface ResourceReloadListener {
    void onResourceManagerReload(GameResourceManager resourceManager);
}
