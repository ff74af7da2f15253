package unnamed;

/**
 * Half slab: isDoubleSlab is false for every state.
 */
public class BlockSlabBase extends VariantBlock {

    @Override
    public boolean isDouble() {
        return false;
    }
}
