// Replaces the client mod API's Biome; written from this project's callers.
package dev.xdark.clientapi.biome;

public interface Biome {
}
