/*
 * Pairs a render chunk with the side through which a walk reached it and a bit mask of the
 * directions taken; setFacing overwrites both, so one instance can be reused.
 */
package unnamed;

/**
 * A render chunk's place in the visibility walk: the side the walk entered it through and the
 * directions already taken on the way there (one bit per Direction ordinal).
 */
public final class NeighborCache {
    public final RenderChunk chunk;
    public Direction facing;
    /**
     * For example, taking the directions with ordinals 0 and 2 gives the mask 5.
     */
    public int directionMask;

    public NeighborCache(RenderChunk chunk, Direction facing, int directionMask) {
        this.chunk = chunk;
        this.facing = facing;
        this.directionMask = directionMask;
    }

    public void setFacing(Direction facing, int directionMask) {
        this.facing = facing;
        this.directionMask = directionMask;
    }
}
