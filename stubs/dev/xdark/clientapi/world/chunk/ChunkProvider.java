// Replaces the client mod API's ChunkProvider; written from this project's callers.
package dev.xdark.clientapi.world.chunk;

public interface ChunkProvider {
}
