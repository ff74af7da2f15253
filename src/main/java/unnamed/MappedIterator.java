/*
 * Walks the voxels that VoxelIterator yields along a segment and maps each one to a render chunk
 * through the ChunkSource, so next returns RenderChunk values.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterator implements Iterator {
    private final ChunkSource mapper;
    private final VoxelIterator iterator;

    public MappedIterator(ChunkSource mapper, BlockVector from, BlockVector to, int stride1, int stride2) {
        this.mapper = mapper;
        this.iterator = new VoxelIterator(from, to, stride1, stride2);
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    /**
     * The voxel handed to getRenderChunk is the iterator's reused point, which the next step
     * overwrites.
     */
    public RenderChunk nextResult() {
        return this.mapper.getRenderChunk(this.iterator.nextVoxel());
    }

    @Override
    public void remove() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Object next() {
        return this.nextResult();
    }
}
