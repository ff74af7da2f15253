// Replaces the client mod API's ResourceManagerReloadListener; written from this project's callers.
package dev.xdark.clientapi.resource;

public interface ResourceManagerReloadListener {
}
