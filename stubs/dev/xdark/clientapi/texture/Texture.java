// Replaces the client mod API's Texture; written from this project's callers.
package dev.xdark.clientapi.texture;

public interface Texture {
}
