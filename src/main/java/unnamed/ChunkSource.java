/*
 * Keeps a fixed, wrap-around array of RenderChunk objects sized from the render distance and the
 * world's section count, and maps world block coordinates onto it. The constructor only allocates
 * the array. createChunks fills it, links each chunk to its neighbours and, given a view entity,
 * places the columns. updateChunkPositions then moves the columns as the viewer moves, without
 * making new chunks. Lookups and update marking work by taking chunk coordinates modulo the grid
 * size, and they match the placement because updateChunkPositions keeps every column at a position
 * congruent to its index.
 */
package unnamed;

/**
 * The grid of render chunks around the viewer: (2 * render distance + 1) sections along x and z,
 * one per 16 blocks of height. The grid wraps around, so as the viewer moves each chunk takes
 * the position on the far side instead of being rebuilt.
 */
public class ChunkSource {
    protected final World2 world;
    protected final WorldRenderer renderGlobal;
    /**
     * countX and countZ are both 2 * renderDistance + 1, so a distance of 2 gives 5 columns each
     * way; countY comes from the world.
     */
    protected final int countX;
    protected final int countY;
    protected final int countZ;
    /**
     * Flat array with x varying fastest: the entry for (x, y, z) sits at (z * countY + y) * countX
     * + x. Every entry is null until createChunks runs.
     */
    public RenderChunk[] chunks;

    public ChunkSource(World2 world, int renderDistance, WorldRenderer renderGlobal) {
        this.world = world;
        this.renderGlobal = renderGlobal;
        int count = renderDistance * 2 + 1;
        this.countX = count;
        this.countY = world.getSectionCount();
        this.countZ = count;
        this.chunks = new RenderChunk[this.countX * this.countY * this.countZ];
    }

    public void createChunks(RenderChunkFactory factory, double viewX, double viewZ, boolean hasViewEntity) {
        for (int x = 0; x < this.countX; ++x) {
            for (int y = 0; y < this.countY; ++y) {
                for (int z = 0; z < this.countZ; ++z) {
                    RenderChunk chunk = factory.create(this.world, this.renderGlobal);
                    // Origins at first simply follow the grid index, 16 blocks per step.
                    chunk.setOrigin(x * 16, y * 16, z * 16);
                    this.chunks[(z * this.countY + y) * this.countX + x] = chunk;
                }
            }
        }
        // Each chunk's grid neighbours, wrapping along x and z (RenderChunk drops those that are not
        // 16 blocks away); none above the top or below the bottom.
        for (int x = 0; x < this.countX; ++x) {
            for (int y = 0; y < this.countY; ++y) {
                for (int z = 0; z < this.countZ; ++z) {
                    for (Direction dir : Direction.VALUES) {
                        int ny = y + dir.getYOffset();
                        int nx = Math.floorMod(x + dir.getXOffset(), this.countX);
                        int nz = Math.floorMod(z + dir.getZOffset(), this.countZ);
                        this.chunks[(z * this.countY + y) * this.countX + x].setNeighbor(dir,
                                ny < 0 || ny >= this.countY ? null : this.chunks[(nz * this.countY + ny) * this.countX + nx]);
                    }
                }
            }
        }
        if (hasViewEntity) {
            // Without a view entity, the chunks keep their index-based origins until
            // updateChunkPositions is called.
            this.updateChunkPositions(viewX, viewZ);
        }
    }

    public void release() {
        for (RenderChunk chunk : this.chunks) {
            // Entries are still null when release runs before createChunks has filled the array.
            if (chunk != null) {
                chunk.deleteBuffers();
            }
        }
    }

    /**
     * Moves every column of the grid to the position nearest the viewer that it stands for.
     */
    public void updateChunkPositions(double viewX, double viewZ) {
        // Subtracting 8, half of a 16-block chunk, centres the window on the chunk the viewer
        // stands in rather than on its corner.
        int baseX = MathHelper.floor(viewX) - 8;
        int baseZ = MathHelper.floor(viewZ) - 8;
        int sizeX = this.countX * 16;
        int sizeZ = this.countZ * 16;
        for (int x = 0; x < this.countX; ++x) {
            // Column x gets the one origin that equals x * 16 modulo the grid width and lies in
            // [baseX - sizeX / 2, baseX + sizeX / 2); see wrap.
            int posX = wrap(baseX, sizeX, x);
            for (int z = 0; z < this.countZ; ++z) {
                int posZ = wrap(baseZ, sizeZ, z);
                for (int y = 0; y < this.countY; ++y) {
                    this.chunks[(z * this.countY + y) * this.countX + x].setPosition(posX, y * 16, posZ);
                }
            }
        }
    }

    private static int wrap(int base, int size, int index) {
        int pos = index * 16;
        // Worked example with 5 columns (size 80) and viewX = 100, so base = 92: index 0 gives
        // offset -52, adjusted to -131, and -131 / 80 = -1, so the result is 80. Index 4 gives
        // offset 12, and 12 / 80 = 0, so the result is 64. The five columns land at 64, 80, 96,
        // 112 and 128, with the viewer's chunk 96 in the middle.
        int offset = pos - base + size / 2;
        if (offset < 0) {
            // Java division truncates toward zero; subtracting size - 1 first makes the next
            // division round down for negative offsets, so -52 becomes -131 and divides to -1
            // instead of 0.
            offset -= size - 1;
        }
        return pos - offset / size * size;
    }

    /**
     * Marks the render chunks covering the block range for a rebuild.
     */
    public void markBlocksForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean updateImmediately) {
        // floorDiv keeps negative blocks in the right chunk: block -1 gives chunk -1, not 0.
        int fromX = Math.floorDiv(minX, 16);
        int fromY = Math.floorDiv(minY, 16);
        int fromZ = Math.floorDiv(minZ, 16);
        int toX = Math.floorDiv(maxX, 16);
        int toY = Math.floorDiv(maxY, 16);
        int toZ = Math.floorDiv(maxZ, 16);
        for (int cx = fromX; cx <= toX; ++cx) {
            // Grid index from the chunk coordinate, as in getChunkAt: chunk -1 with 5 columns maps
            // to index 4. A range wider than the grid reaches some entries more than once, which
            // just marks them again.
            int x = Math.floorMod(cx, this.countX);
            for (int cy = fromY; cy <= toY; ++cy) {
                // y is wrapped like x and z, so a section index equal to countY maps back to 0
                // here.
                int y = Math.floorMod(cy, this.countY);
                for (int cz = fromZ; cz <= toZ; ++cz) {
                    int z = Math.floorMod(cz, this.countZ);
                    this.chunks[(z * this.countY + y) * this.countX + x].setNeedsUpdate(updateImmediately);
                }
            }
        }
    }

    /**
     * The render chunk of the section holding the block, or null above or below the world.
     */
    public RenderChunk getChunkAt(int x, int y, int z) {
        int cy = Math.floorDiv(y, 16);
        // Sections below 0, or at countY and above, have no render chunk; x and z never miss
        // because they wrap.
        if (cy < 0 || cy >= this.countY) {
            return null;
        }
        // Block x = -1 lies in chunk -1, which with 5 columns is index 4, the column that
        // updateChunkPositions placed at the matching origin.
        int cx = Math.floorMod(Math.floorDiv(x, 16), this.countX);
        int cz = Math.floorMod(Math.floorDiv(z, 16), this.countZ);
        return this.chunks[(cz * this.countY + cy) * this.countX + cx];
    }

    public RenderChunk getRenderChunk(BlockVector pos) {
        return this.getChunkAt(pos.x, pos.y, pos.z);
    }

    public RenderChunk getRenderChunk(double x, double y, double z) {
        // Each coordinate goes through MathHelper.floor before the lookup, so a fractional
        // position resolves to the block that contains it.
        return this.getChunkAt(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }
}
