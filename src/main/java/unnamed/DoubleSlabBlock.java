/*
 * A slab that reports itself as double, so SlabBlock gives it no half property.
 */
package unnamed;

public class DoubleSlabBlock extends SlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }

}
