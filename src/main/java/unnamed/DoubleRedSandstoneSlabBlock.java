/*
 * Overrides only isDouble; everything else comes from RedSandstoneSlabBlock.
 */
package unnamed;

/**
 * Red sandstone slab subclass that always reports itself as the double form.
 */
public final class DoubleRedSandstoneSlabBlock extends RedSandstoneSlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }
}
