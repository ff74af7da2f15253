/*
 * BlockVector whose coordinates can be overwritten in place. Every setter funnels into setCoords
 * and returns this for chaining.
 */
package unnamed;

public class MutableBlockVector extends BlockVector {

    public MutableBlockVector() {
        this(0, 0, 0);
    }

    public MutableBlockVector(final BlockVector vec) {
        this(vec.x, vec.y, vec.z);
    }

    public MutableBlockVector(final int x, final int y, final int z) {
        super(x, y, z);
    }

    public final MutableBlockVector setCoords(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public final MutableBlockVector setFromVec(final Entity2 entity) {
        return setFromDoubles(entity.posX, entity.posY, entity.posZ);
    }

    public final MutableBlockVector setFromDoubles(final double x, final double y, final double z) {
        return setCoords(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public final MutableBlockVector setFromVector(final BlockPos2 vec) {
        return setCoords(vec.x, vec.y, vec.z);
    }

    public final MutableBlockVector moveStep(final Direction dir) {
        return moveScaled(dir, 1);
    }

    /**
     * Adds n times the direction's offsets, so n = -2 moves two steps against the direction.
     */
    public final MutableBlockVector moveScaled(final Direction dir, final int n) {
        return setCoords(x + dir.getXOffset() * n, y + dir.getYOffset() * n, z + dir.getZOffset() * n);
    }

    public final void setY(final int y) {
        this.y = y;
    }

    /**
     * Copies into a plain BlockVector so the snapshot no longer follows later changes to this
     * object.
     */
    @Override
    public final BlockVector asImmutable() {
        return new BlockVector(this);
    }

    @Override
    public BlockPos2 cross(BlockPos2 other) {
        return super.cross2(other);
    }
}
