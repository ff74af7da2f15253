/*
 * Chunk provider contract over ChunkColumn objects keyed by chunk coordinates, with a map of
 * loaded chunks and a view distance. The three default methods route the client API's
 * ChunkProvider calls onto getChunkOrNull, getOrCreateChunk and loadOrGenerateChunk, casting each
 * ChunkColumn to Chunk.
 */
package unnamed;

import dev.xdark.clientapi.world.chunk.Chunk;
import dev.xdark.clientapi.world.chunk.ChunkProvider;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

public interface ChunkStorage extends ChunkProvider {
	ChunkColumn getChunkOrNull(int x, int z);

	ChunkColumn getOrCreateChunk(int x, int z);

	boolean isLoaded();

	String getName();

	boolean hasChunk(int x, int z);

	ChunkColumn loadOrGenerateChunk(int x, int z);

	void unload(int x, int z);

	Long2ObjectMap<ChunkColumn> getChunks();

	int getViewDistance();

	default Chunk getLoadedChunk(int x, int z) {
		return (Chunk) getChunkOrNull(x, z);
	}

	default Chunk provideChunk(int x, int z) {
		return (Chunk) getOrCreateChunk(x, z);
	}

	default Chunk loadChunk(int x, int z) {
		return (Chunk) loadOrGenerateChunk(x, z);
	}
}
