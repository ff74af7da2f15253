package unnamed;

import dev.xdark.clientapi.resource.ReloadableResourceManager;
import dev.xdark.clientapi.resource.ResourceManagerReloadListener;

import java.util.List;

/**
 * Game resource manager that supports reloading.
 */
public interface ReloadingResourceManager extends GameResourceManager, ReloadableResourceManager {

    /**
     * Reloads resources from specified resource packs.
     *
     * @param packs resource packs to reload
     */
    void reloadResources(List<ResourcePack> packs);

    /**
     * Adds a reload listener to the manager.
     *
     * @param listener reload listener
     */
    void addReloadListener(ResourceReloadListener listener);

    /**
     * Removes a reload listener from the manager.
     *
     * @param listener reload listener
     */
    void removeReloadListener(ResourceReloadListener listener);

    /**
     * Adds a reload listener to the manager.
     *
     * @param listener  reload listener
     * @param immediate registration flag
     */
    void addReloadListenerOrdered(ResourceReloadListener listener, boolean immediate);

    default void registerReloadListener(ResourceManagerReloadListener listener) {
        // The cast fails with ClassCastException unless Adapters.adapt returns a
        // ResourceReloadListener.
        addReloadListener((ResourceReloadListener) Adapters.adapt(listener));
    }

    default void unregisterReloadListener(ResourceManagerReloadListener listener) {
        // Removal passes a freshly adapted object. It matches the registered one only if adapt
        // returns the same or an equal object for the same listener.
        removeReloadListener((ResourceReloadListener) Adapters.adapt(listener));
    }
}
