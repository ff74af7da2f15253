// Replaces the client mod API's ReloadableResourceManager; written from this project's callers.
package dev.xdark.clientapi.resource;

public interface ReloadableResourceManager {
}
