/*
 * Single-method contract: implementers answer isLoaded, which is all a caller can ask of them.
 */
package unnamed;

/**
 * Runs one client-side pass over the loaded chunks.
 */
public interface ChunkTicker {
    boolean isLoaded();
}
