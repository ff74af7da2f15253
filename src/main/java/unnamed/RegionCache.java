/*
 * Takes a snapshot of block states for an inclusive box, and answers block-state lookups from it
 * while the snapshot exists. init fills the snapshot and release drops it. Tile entities, light,
 * biomes, power and world type always come from the provider.
 */
package unnamed;

/**
 * A copy of the block states of a box of the world (a chunk section and a one-block margin), taken
 * by init() so a compile on a worker thread reads stable data; everything else, and positions
 * outside the box, go to the world view it was made from.
 */
public class RegionCache implements WorldView {
    private final ChunkCache2 provider;
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private MutableBlockState[] states;

    /**
     * The box is inclusive on each axis: from.x 0 and to.x 15 give sizeX 16. The margin argument
     * is not read here. states stays null until init, so every read goes to the provider until
     * then.
     */
    public RegionCache(ChunkCache2 provider, BlockVector from, BlockVector to, int margin) {
        this.provider = provider;
        this.minX = from.x;
        this.minY = from.y;
        this.minZ = from.z;
        this.sizeX = to.x - from.x + 1;
        this.sizeY = to.y - from.y + 1;
        this.sizeZ = to.z - from.z + 1;
    }

    public void init() {
        // One slot per position: a 16 by 16 by 16 box gives 4096 entries.
        MutableBlockState[] copy = new MutableBlockState[this.sizeX * this.sizeY * this.sizeZ];
        int i = 0;
        // y is the outer loop, then z, then x, so x varies fastest. This order must match the
        // index formula in getBlockStateRaw.
        for (int y = 0; y < this.sizeY; ++y) {
            for (int z = 0; z < this.sizeZ; ++z) {
                for (int x = 0; x < this.sizeX; ++x) {
                    copy[i++] = this.provider.getBlockStateRaw(this.minX + x, this.minY + y, this.minZ + z);
                }
            }
        }
        // The field is set only after the array has been filled.
        this.states = copy;
    }

    public void release() {
        // After release, every read falls through to the provider; init can fill the copy again.
        this.states = null;
    }

    public MutableBlockState getBlockState(CachedBlockPos pos) {
        return this.getBlockStateRaw(pos.x, pos.y, pos.z);
    }

    public TileEntity2 getTileEntity(CachedBlockPos pos, ValidationMode mode) {
        return this.provider.getState(pos, mode);
    }

    @Override
    public MutableBlockState getBlockStateRaw(int x, int y, int z) {
        // The field is read once into a local, so a release in between cannot make the array null
        // after the null check.
        MutableBlockState[] copy = this.states;
        int dx = x - this.minX;
        int dy = y - this.minY;
        int dz = z - this.minZ;
        if (copy != null && dx >= 0 && dy >= 0 && dz >= 0 && dx < this.sizeX && dy < this.sizeY && dz < this.sizeZ) {
            // Example with sizeX and sizeZ both 16: dx 2, dy 1 and dz 3 give (1 * 16 + 3) * 16 + 2
            // = 306. That is the same slot init filled at y 1, z 3, x 2.
            return copy[(dy * this.sizeZ + dz) * this.sizeX + dx];
        }
        // Used for positions outside the box and whenever there is no copy.
        return this.provider.getBlockStateRaw(x, y, z);
    }

    @Override
    public MutableBlockState getBlockStateAt(BlockVector pos) {
        return this.getBlockStateRaw(pos.x, pos.y, pos.z);
    }

    @Override
    public MutableBlockState getBlockStateD(double x, double y, double z) {
        return this.getBlockStateRaw(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public boolean isAirAt(BlockVector pos) {
        return this.isAirBlock(pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isAirBlock(int x, int y, int z) {
        // Inside the box, this uses the copied state rather than the provider's current one.
        return this.getBlockStateRaw(x, y, z).getMaterial() == BlockMaterial.AIR;
    }

    @Override
    public TileEntity2 getTileEntityAt(BlockVector pos) {
        return this.provider.getTileEntityAt(pos);
    }

    @Override
    public TileEntity2 getTileEntityRaw(int x, int y, int z) {
        return this.provider.getTileEntityRaw(x, y, z);
    }

    @Override
    public int getCombinedLight(int x, int y, int z, int minLight) {
        return this.provider.getCombinedLight(x, y, z, minLight);
    }

    @Override
    public int getLightAt(BlockVector pos, int minLight) {
        return this.provider.getLightAt(pos, minLight);
    }

    @Override
    public Biome getBiomeRaw(int x, int y, int z) {
        return this.provider.getBiomeRaw(x, y, z);
    }

    @Override
    public Biome getBiomeAt(BlockVector pos) {
        return this.provider.getBiomeAt(pos);
    }

    @Override
    public int getPowerAt(BlockVector pos, Direction face) {
        return this.provider.getPowerAt(pos, face);
    }

    @Override
    public int getPowerRaw(int x, int y, int z, Direction face) {
        return this.provider.getPowerRaw(x, y, z, face);
    }

    @Override
    public LevelType getWorldType() {
        return this.provider.getWorldType();
    }
}
