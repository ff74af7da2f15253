package unnamed;

public class ChunkPos {

    /**
     * The X position of this Chunk Coordinate Pair
     */
    public final int chunkX;
    /**
     * The Z position of this Chunk Coordinate Pair
     */
    public final int chunkZ;
    /**
     * Cached lazily, with 0 meaning not computed, so a position that hashes to 0 recomputes on
     * every call.
     */
    private int hash = 0;
    
    public ChunkPos(int chunkX, int chunkZ) {
    	this.chunkX = chunkX;
	this.chunkZ = chunkZ;
    }
    
    public ChunkPos(BlockVector pos) {
        // >> 4 floors, so block -1 is in chunk -1.
        this.chunkX = pos.x >> 4;
        this.chunkZ = pos.z >> 4;
    }

    public static long pack(int x, int z) {
        // X goes in the low 32 bits and Z in the high. Masking stops a negative x from
        // sign-extending into z: pack(-1, 0) = 0x00000000FFFFFFFFL.
        return x & 0xffffffffL | ((z & 0xffffffffL) << 32);
    }


    @Override
    public int hashCode() {
        if (this.hash == 0) {
            this.hash = (this.chunkX * 1664525 + 1013904223) ^ ((this.chunkZ ^ 0xDEADBEEF) * 1664525 + 1013904223);
        }
        return this.hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChunkPos)) return false;
        return this.chunkX == ((ChunkPos) o).chunkX && this.chunkZ == ((ChunkPos) o).chunkZ;
    }

    /**
     * Calculate the distance between the center of this chunk and a entity. Note that only the XZ axis
     * is considered
     */
    public double distanceSq(Entity2 entity) {
        // The chunk centre is its minimum corner plus 8, so chunk 0 is centred at 8, 8. Y is
        // ignored.
        double x = (this.chunkX * 16 + 8);
        double z = (this.chunkZ * 16 + 8);
        x = x - entity.posX;
        z = z - entity.posZ;
        return x * x + z * z;
    }

    /**
     * Gets the first X block coordinate that belongs to this chunk, in world space.
     */
    public int getMinX() {
        return this.chunkX << 4;
    }

    /**
     * Gets the first Z block coordinate that belongs to this chunk, in world space.
     */
    public int getMinZ() {
        return this.chunkZ << 4;
    }

    /**
     * Gets the last X block coordinate that belongs to this chunk, in world space.
     */
    public int getMaxX() {
        return (this.chunkX << 4) + 15;
    }

    /**
     * Gets the last Z block coordinate that belongs to this chunk, in world space.
     */
    public int getMaxZ() {
        return (this.chunkZ << 4) + 15;
    }

    /**
     * Get the X block coordinate corresponding to the given X coordinate of this chunk.
     * <p>
     * Block 0, 0 is the minimum corner of chunk 0, 0.
     *
     * @param x the X coordinate of this chunk
     * @return the block X coordinate of the given chunk coordinate
     */
    public int getBlockX(int x) {
        // x is not range-checked; values outside 0..15 give blocks in a neighbouring chunk.
        return (this.chunkX << 4) + x;
    }

    /**
     * Get the Z block coordinate corresponding to the given Z coordinate of this chunk.
     * <p>
     * Block 0, 0 is the minimum corner of chunk 0, 0.
     *
     * @param z the Z coordinate of this chunk
     * @return the block Z coordinate of the given chunk coordinate
     */
    public int getBlockZ(int z) {
        return (this.chunkZ << 4) + z;
    }

    /**
     * Get the block position of a position of a chunk
     *
     * @param x the X coordinate of this chunk
     * @param y the Y coordinate in the chunk
     * @param z the Z coordinate of this chunk
     * @return the block position of the given position of this chunk
     * @see #getBlockX(int)
     * @see #getBlockZ(int)
     */
    public BlockVector getBlockPos(int x, int y, int z) {
        return new BlockVector((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z);
    }

    public long toLong() {
        return pack(this.chunkX, this.chunkZ);
    }

    @Override
    public String toString() {
        return "[" + this.chunkX + ", " + this.chunkZ + ']';
    }

    /**
     * Converts the block coordinate a to its chunk coordinate and adds the offset b.
     */
    public static int toBlockCoord(int a, int b) {
        // For example, a = 33 and b = 1 give 2 + 1 = 3; a = -1 and b = 0 give -1.
        return (a >> 4) + b;
    }

}
