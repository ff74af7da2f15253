/*
 * Stone slab variant that reports itself as single, not double.
 */
package unnamed;

public final class BlockStoneSlabHalf extends StoneSlabBlock {

    @Override
    public boolean isDouble() {
        return false;
    }
}
