// Replaces the client mod API's Chunk; written from this project's callers.
package dev.xdark.clientapi.world.chunk;

public interface Chunk {
}
