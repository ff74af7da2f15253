/*
 * Marks the single-height red sandstone slab by reporting that it is never double.
 */
package unnamed;

/**
 * Half slab: isDoubleSlab is false for every state.
 */
public final class BlockRedSandstoneSlabHalf extends RedSandstoneSlabBlock {

    @Override
    public boolean isDouble() {
        return false;
    }
}
