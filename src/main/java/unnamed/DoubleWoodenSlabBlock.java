/*
 * Wooden slab that reports itself as double, overriding isDouble.
 */
package unnamed;

public final class DoubleWoodenSlabBlock extends WoodenSlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }
}
