/*
 * Takes a snapshot of the chunk columns that cover a block box plus a margin, fetching them from
 * the world once in the constructor, and answers block, biome, tile entity, light and power
 * queries from that grid. Chunk coordinates are block coordinates shifted right by 4, and
 * minChunkX and minChunkZ turn them into grid indices. Block state lookups fall back to air
 * outside the grid or world height; tile entity, biome and light lookups index the grid directly,
 * so their x and z must lie inside it.
 */
package unnamed;

public class ChunkCache2 implements WorldView {
    protected final int minChunkX;
    protected final int minChunkZ;
    protected final ChunkColumn[][] chunks;
    protected final boolean allLoaded;

    protected final World2 world;

    public ChunkCache2(World2 world, BlockVector from, BlockVector to, int margin) {
        this.world = world;

        int fromY = from.y;
        int toY = to.y;
        // Shifting right by 4 floors to chunk units even for negative values: from.x 5 with margin
        // 8 gives -3 >> 4 = -1, and to.x 20 gives 28 >> 4 = 1, so the grid spans three columns
        // along X.
        int minX = this.minChunkX = (from.x - margin) >> 4;
        int minZ = this.minChunkZ = (from.z - margin) >> 4;
        int maxX = (to.x + margin) >> 4;
        int maxZ = (to.z + margin) >> 4;
        ChunkColumn[][] chunkArray = this.chunks = new ChunkColumn[maxX - minX + 1][maxZ - minZ + 1];
        var loaded = true;
        for (int cx = minX; cx <= maxX; cx++) {
            ChunkColumn[] row = chunkArray[cx - minX];
            for (int cz = minZ; cz <= maxZ; cz++) {
                ChunkColumn column = world.getChunk(cx, cz);
                row[cz - minZ] = column;
                // Once a column fails isEmptyBetween(fromY, toY), the check is skipped for the
                // rest; allLoaded is true only if every column passed.
                if (loaded) loaded = column.isEmptyBetween(fromY, toY);
            }
        }
        this.allLoaded = loaded;
    }

    public final boolean isLoaded() {
        return allLoaded;
    }

    @Override
    public final TileEntity2 getTileEntityRaw(int x, int y, int z) {
        return getState(x, y, z, ValidationMode.CHECK);
    }

    @Override
    public final TileEntity2 getTileEntityAt(BlockVector v) {
        return getState(v, ValidationMode.CHECK);
    }

    public final TileEntity2 getState(int x, int y, int z, ValidationMode mode) {
        // There is no bounds check here, so x and z must fall within the cached chunk range.
        int xIndex = (x >> 4) - this.minChunkX;
        int zIndex = (z >> 4) - this.minChunkZ;
        return this.chunks[xIndex][zIndex].getTileEntity(x, y, z, mode);
    }

    public final TileEntity2 getState(BlockVector pos, ValidationMode mode) {
        return getState(pos.x, pos.y, pos.z, mode);
    }

    @Override
    public final int getCombinedLight(int x, int y, int z, int minBlockLight) {
        int sky = this.getLight(LightType.SKY, x, y, z);
        int block = this.getLight(LightType.BLOCK, x, y, z);
        // The block part is raised to at least minBlockLight. Sky light starts at bit 20 and block
        // light at bit 4, so sky 15, block 3 and minimum 5 yield 15728640 | 80 = 15728720.
        if (block < minBlockLight) block = minBlockLight;
        return sky << 20 | block << 4;
    }

    @Override
    public final int getLightAt(BlockVector v, int minBlockLight) {
        return getCombinedLight(v.x, v.y, v.z, minBlockLight);
    }

    @Override
    public MutableBlockState getBlockStateRaw(int x, int y, int z) {
        if (y >= 0 && y < this.world.getHeight()) {
            int xIndex = (x >> 4) - this.minChunkX;
            int zIndex = (z >> 4) - this.minChunkZ;
            // Positions outside the world height or the grid, or in a null column, read as
            // AIR_STATE instead of failing.
            if (xIndex >= 0 && xIndex < this.chunks.length && zIndex >= 0 && zIndex < this.chunks[xIndex].length) {
                ChunkColumn column = this.chunks[xIndex][zIndex];
                if (column != null) return column.getBlockStateAt(x, y, z);
            }
        }

        return ChunkColumn.AIR_STATE;
    }

    @Override
    public MutableBlockState getBlockStateD(double x, double y, double z) {
        // Flooring maps -0.5 to block -1, not 0.
        return getBlockStateRaw(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public final MutableBlockState getBlockStateAt(BlockVector v) {
        return getBlockStateRaw(v.x, v.y, v.z);
    }

    @Override
    public Biome getBiomeRaw(int x, int y, int z) {
        int xIndex = (x >> 4) - this.minChunkX;
        int zIndex = (z >> 4) - this.minChunkZ;
        // Only x and z choose the biome; y is ignored.
        return this.chunks[xIndex][zIndex].getBiome(x, z);
    }

    @Override
    public final Biome getBiomeAt(BlockVector v) {
        return getBiomeRaw(v.x, v.y, v.z);
    }

    private int getLight(LightType type, int x, int y, int z) {
        // Worlds whose provider has no sky light report 0 sky light everywhere.
        if (type == LightType.SKY && !this.world.provider.hasSkyLight()) return 0;
        if (y >= 0 && y < this.world.getHeight()) {
            // For blocks that use neighbor brightness, the brightest neighbor's raw light is
            // taken; those raw reads do not apply the neighbor rule again.
            if (getBlockStateRaw(x, y, z).useNeighborBrightness()) {
                int maxLight = 0;
                for (Direction direction : Direction.VALUES) {
                    int level = getRawLight(type, x + direction.getXOffset(), y + direction.getYOffset(), z + direction.getZOffset());
                    if (level > maxLight) maxLight = level;
                    // 15 is treated as the highest level, so the scan stops once it is reached.
                    if (maxLight >= 15) return maxLight;
                }
                return maxLight;
            } else {
                int xIndex = (x >> 4) - this.minChunkX;
                int zIndex = (z >> 4) - this.minChunkZ;
                return this.chunks[xIndex][zIndex].getLightLevel(type, x, y, z);
            }
        } else {
            // Above or below the world, SKY reads 15 and BLOCK reads 0.
            return type.defaultLightValue;
        }
    }

    private int getLight(LightType type, BlockVector v) {
        return getLight(type, v.x, v.y, v.z);
    }

    @Override
    public final boolean isAirBlock(int x, int y, int z) {
        return getBlockStateRaw(x, y, z).getMaterial() == BlockMaterial.AIR;
    }

    @Override
    public final boolean isAirAt(BlockVector v) {
        return isAirBlock(v.x, v.y, v.z);
    }

    /**
     * Reads the level stored in the chunk, without the neighbor-brightness rule that getLight
     * applies.
     */
    public final int getRawLight(LightType type, int x, int y, int z) {
        if (y >= 0 && y < this.world.getHeight()) {
            int xIndex = (x >> 4) - this.minChunkX;
            int zIndex = (z >> 4) - this.minChunkZ;
            return this.chunks[xIndex][zIndex].getLightLevel(type, x, y, z);
        } else {
            return type.defaultLightValue;
        }
    }

    public final int getRawLight(LightType type, BlockVector v) {
        return getRawLight(type, v.x, v.y, v.z);
    }

    @Override
    public final int getPowerAt(BlockVector v, Direction direction) {
        return getPowerRaw(v.x, v.y, v.z, direction);
    }

    @Override
    public int getPowerRaw(int x, int y, int z, Direction direction) {
        // Asks the block state at the position for its strong power, passing this cache as the
        // view.
        return this.getBlockStateRaw(x, y, z).getStrongPowerRaw(this, x, y, z, direction);
    }

    @Override
    public LevelType getWorldType() {
        return this.world.getWorldType();
    }
}
