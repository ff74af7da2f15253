// Replaces the client mod API's ResourceManagerReloadListener; written from this project's callers.
package dev.xdark.clientapi.resource;

public interface ResourceManagerReloadListener {
    /** Called after the client's resources were reloaded. */
    void onResourceManagerReload(ResourceManager resourceManager);
}
