/*
 * Long-keyed map of chunk columns that remembers the column returned by the last lookup, so
 * repeated gets for the same key skip the hash probe. get and remove go through getCachedChunk and
 * removeChunk, while put and clear forget the remembered column so it cannot point at a replaced
 * or removed entry.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

class ChunkLookupCache extends Long2ObjectOpenHashMap<ChunkColumn> {
    private ChunkColumn lastAccessed;
    final ClientChunkCache owner;

    ChunkLookupCache(ClientChunkCache owner, int initialCachedValue) {
        super(initialCachedValue);
        this.owner = owner;
    }

    @Override
    protected void rehash(int newSize) {
        // Only lets the table grow; requests to shrink the backing arrays, such as after removals,
        // are ignored, so capacity stays at its largest size so far.
        if (newSize > this.key.length) {
            super.rehash(newSize);
        }
    }

    public ChunkColumn getCachedChunk(long key) {
        ChunkColumn cachedChunk = lastAccessed;
        if (cachedChunk != null && key == cachedChunk.chunkKey) {
            return cachedChunk;
        } else {
            // A miss stores whatever the map returns, including null, so the next lookup for any
            // key goes back to the map.
            lastAccessed = (ChunkColumn)super.get(key);
            return lastAccessed;
        }
    }

    public ChunkColumn removeChunk(long pos) {
        ChunkColumn removedChunk = (ChunkColumn)super.remove(pos);
        if (lastAccessed == removedChunk) {
            lastAccessed = null;
        }
        return removedChunk;
    }

    @Override
    public ChunkColumn get(long i) {
        return this.getCachedChunk(i);
    }

    @Override
    public ChunkColumn remove(long i) {
        return this.removeChunk(i);
    }

    @Override
    public ChunkColumn put(long i, ChunkColumn chunk) {
        lastAccessed = null;
        return super.put(i, chunk);
    }

    @Override
    public void clear() {
        lastAccessed = null;
        super.clear();
    }
}
