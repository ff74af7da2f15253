package unnamed;

/**
 * Half slab: isDoubleSlab is false for every state.
 */
public class BlockWoodSlabHalf extends VariantBlock {

    @Override
    public boolean isDouble() {
        return false;
    }
}
