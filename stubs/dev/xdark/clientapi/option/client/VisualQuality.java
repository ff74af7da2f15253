// Replaces the client mod API's VisualQuality; written from this project's callers.
package dev.xdark.clientapi.option.client;

public interface VisualQuality {
}
