// Replaces the client mod API's AmbientOcclusion; written from this project's callers.
package dev.xdark.clientapi.option.client;

public interface AmbientOcclusion {
}
