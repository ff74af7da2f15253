/*
 * A slab that reports itself as single, so SlabBlock adds a half property stored in meta bit 8.
 */
package unnamed;

public class HalfSlabBlock extends SlabBlock {
    @Override
    public boolean isDouble() {
        return false;
    }

}
