/*
 * Stores a section's block states in a paletted container and its sky and block light in nibble
 * arrays. It keeps a running count of non-air blocks, so isEmpty needs no scan. setBlockState
 * updates the count one block at a time, while the copying constructor and refresh recount all
 * entries when the states arrive all at once. The getters hand out the section's own containers,
 * not copies.
 */
package unnamed;

import dev.xdark.clientapi.world.chunk.ExtendedBlockStorage;

/**
 * One 16x16x16 section of a chunk column: its block states and its block and sky light.
 */
public class ChunkSection implements ExtendedBlockStorage {
    private final int yBase;
    private final PalettedContainer blockStates;
    private final NibbleArray skyLight;
    private final NibbleArray blockLight;
    /**
     * The number of non-air blocks; isEmpty is true exactly when it is zero.
     */
    private int blockCount;

    /**
     * An empty, dark section at height yBase. The sky light array is kept even without sky light,
     * so a copy never lacks one; the column reads it only where the world has sky light.
     */
    public ChunkSection(int yBase, boolean hasSkyLight) {
        this.yBase = yBase;
        this.blockStates = new PalettedContainer();
        this.blockLight = new NibbleArray();
        this.skyLight = new NibbleArray();
    }

    /**
     * A section built from copies of another's block states and light (see ClientUtil.copyBlocks).
     */
    public ChunkSection(int yBase, PalettedContainer blockStates, NibbleArray skyLight, NibbleArray blockLight) {
        this.yBase = yBase;
        this.blockStates = blockStates;
        this.skyLight = skyLight;
        // A missing block-light array is replaced by a fresh one, so getBlockLight never returns
        // null; skyLight is kept as given.
        this.blockLight = blockLight == null ? new NibbleArray() : blockLight;
        this.refresh();
    }

    public MutableBlockState getBlockState(int x, int y, int z) {
        return this.blockStates.get(x, y, z);
    }

    public void setBlockState(int x, int y, int z, MutableBlockState state) {
        // The count is adjusted from the old and new material: air to stone adds 1, stone to air
        // takes 1 away, and stone to dirt leaves it unchanged.
        MutableBlockState old = this.blockStates.get(x, y, z);
        if (old.getMaterialState() != BlockMaterial.AIR) {
            --this.blockCount;
        }
        if (state.getMaterialState() != BlockMaterial.AIR) {
            ++this.blockCount;
        }
        this.blockStates.set(x, y, z, state);
    }

    public boolean isEmpty() {
        return this.blockCount == 0;
    }

    public int getYLocation() {
        return this.yBase;
    }

    /**
     * Recounts the non-air blocks after the block states were replaced wholesale.
     */
    public void refresh() {
        int count = 0;
        // 4096 is 16 * 16 * 16, every raw entry of the container.
        for (int i = 0; i < 4096; ++i) {
            if (this.blockStates.getRaw(i).getMaterialState() != BlockMaterial.AIR) {
                ++count;
            }
        }
        this.blockCount = count;
    }

    /**
     * The same container as getBlockStates.
     */
    public PalettedContainer getBlockData() {
        return this.blockStates;
    }

    public PalettedContainer getBlockStates() {
        return this.blockStates;
    }

    /**
     * The section's sky light array, which ClientUtil.copyBlocks copies under this name.
     */
    public NibbleArray getBiomes() {
        return this.skyLight;
    }

    public int getSkyLight(int x, int y, int z) {
        return this.skyLight.get(x, y, z);
    }

    public void setSkyLight(int x, int y, int z, int level) {
        this.skyLight.set(x, y, z, level);
    }

    public int getBlockLight(int x, int y, int z) {
        return this.blockLight.get(x, y, z);
    }

    public void setBlockLight(int x, int y, int z, int level) {
        this.blockLight.set(x, y, z, level);
    }

    /**
     * The same array as getBlockLightStorage.
     */
    public NibbleArray getBlockLight() {
        return this.blockLight;
    }

    public NibbleArray getBlockLightStorage() {
        return this.blockLight;
    }

    public NibbleArray getSkyLightStorage() {
        return this.skyLight;
    }
}
