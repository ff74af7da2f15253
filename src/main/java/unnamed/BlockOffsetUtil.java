/*
 * Moves a box by a pseudo-random offset taken from hash bits of the block's x and z, so every
 * block in one column gets the same shift.
 */
package unnamed;

/**
 * Shifts a block's box by the same per-column offset as BaseBlock.getOffset.
 */
public final class BlockOffsetUtil {
    private BlockOffsetUtil() {
    }

    public static AxisAlignedBB2 applyOffset(AxisAlignedBB2 box, BlockOffsetType type, int x, int z) {
        if (type == BlockOffsetType.NONE) {
            return box;
        }

        long hash = MathHelper.hashBlockPos(x, 0, z);
        // A 4-bit nibble n gives (n/15 - 0.5) * 0.5, within [-0.25, 0.25]; n = 15 gives 0.25. The
        // vertical shift, used for XYZ only, lies in [-0.2, 0].
        double dx = ((double) ((float) (hash >> 16 & 15L) / 15.0F) - 0.5D) * 0.5D;
        double dy = type == BlockOffsetType.XYZ ? ((double) ((float) (hash >> 20 & 15L) / 15.0F) - 1.0D) * 0.2D : 0.0D;
        double dz = ((double) ((float) (hash >> 24 & 15L) / 15.0F) - 0.5D) * 0.5D;
        return new AxisAlignedBB2(box.minX + dx, box.minY + dy, box.minZ + dz, box.maxX + dx, box.maxY + dy, box.maxZ + dz);
    }
}
