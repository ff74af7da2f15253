// Replaces the client mod API's ResourceManager; written from this project's callers.
package dev.xdark.clientapi.resource;

public interface ResourceManager {
}
