/*
 * Wooden slab variant that reports itself as single, not double.
 */
package unnamed;

public class BlockWoodSlabHalf extends WoodenSlabBlock {

    @Override
    public boolean isDouble() {
        return false;
    }
}
