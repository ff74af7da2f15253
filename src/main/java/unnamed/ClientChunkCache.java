/*
 * Client-side store of chunk columns keyed by packed x/z coordinates, backed by a
 * ChunkLookupCache. Loading builds a new column, files it under its chunkKey, marks it loaded and
 * posts a ChunkLoadEvent; unloading removes it, posts a ChunkUnloadEvent and then unloads the
 * column. A lookup for an absent position gets null from getChunkOrNull or a shared empty column
 * from getOrCreateChunk. isLoaded walks every stored column once per call and logs a warning when
 * the walk takes over 100 ms.
 */
package unnamed;

import dev.xdark.clientapi.world.chunk.Chunk;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap.Entry;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import org.apache.logging.log4j.Logger;

public class ClientChunkCache implements ChunkStorage, ChunkTicker {
    private static final Logger logger = GameClient.LOGGER;
    private final ChunkColumn emptyChunk;
    public final Long2ObjectMap<ChunkColumn> chunks;
    private final GameClient client;
    private final World2 world;

    public ClientChunkCache(GameClient client, World2 world) {
        this.chunks = new ChunkLookupCache(this, 8192);
        this.client = client;
        // One empty column at 0,0 serves every missing position, so getOrCreateChunk returns the
        // same instance for different absent coordinates.
        this.emptyChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
    }

    public void unloadChunk(int x, int z) {
        ChunkColumn column = this.chunks.remove(ChunkPos.pack(x, z));
        // Removing an absent key yields null, so unloading a position that was never loaded fires
        // no event.
        if (column != null) {
            unloadChunkData(column);
        }
    }

    @Override
    public ChunkColumn getChunkOrNull(int x, int z) {
        return chunks.get(ChunkPos.pack(x, z));
    }

    public ChunkColumn loadChunk2(int x, int z) {
        ChunkColumn column = new ChunkColumn(world, x, z);
        // put replaces any column already stored at the same key without unloading it or firing an
        // unload event for it.
        chunks.put(column.chunkKey, column);
        initializeChunk(column, true);
        return column;
    }

    @Override
    public ChunkColumn getOrCreateChunk(int x, int z) {
        ChunkColumn column = getChunkOrNull(x, z);
        return column == null ? emptyChunk : column;
    }

    @Override
    public ChunkColumn loadOrGenerateChunk(int x, int z) {
        return loadChunk2(x, z);
    }

    @Override
    public void unload(int x, int z) {
        unloadChunk(x, z);
    }

    @Override
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();

        Long2ObjectMap chunks1 = this.chunks;
        int sizeNow = chunks1.size();
        ObjectIterator iterator = Long2ObjectMaps.fastIterator(chunks1);

        // Counts down from the size taken before the loop instead of testing hasNext; each column
        // is passed true once more than 5 ms have passed since the walk began, so later columns in
        // a slow pass see the flag set.
        while (sizeNow-- > 0) {
            ((ChunkColumn)((Entry)iterator.next()).getValue()).markLoaded(System.currentTimeMillis() - startTime > 5L);
        }
        if (System.currentTimeMillis() - startTime > 100L) {
            logger.warn("Clientside chunk ticking took {} ms", System.currentTimeMillis() - startTime);
        }

        return false;
    }

    @Override
    public String getName() {
        return "Client Chunk Cache: " + this.chunks.size() + ", " + this.chunks.size();
    }

    @Override
    public boolean hasChunk(int x, int z) {
        return this.chunks.containsKey(ChunkPos.pack(x, z));
    }

    @Override
    public Long2ObjectMap<ChunkColumn> getChunks() {
        return this.chunks;
    }

    @Override
    public int getViewDistance() {
        return this.chunks.size();
    }

    public World2 getWorld() {
        return this.world;
    }

    public Long2ObjectMap getChunkMap() {
        return this.chunks;
    }

    private void initializeChunk(ChunkColumn column, boolean loaded) {
        column.setLoaded(loaded);
        ChunkLoadEvent.BUS.fireAndForget(new ChunkLoadEvent((Chunk) Adapters.adapt(column)));
    }

    private void unloadChunkData(ChunkColumn column) {
        ChunkUnloadEvent.BUS.fireAndForget(new ChunkUnloadEvent((Chunk) Adapters.adapt(column)));
        column.unload();
    }
}
