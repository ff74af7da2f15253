// Replaces the client mod API's ExtendedBlockStorage; written from this project's callers.
package dev.xdark.clientapi.world.chunk;

public interface ExtendedBlockStorage {
}
