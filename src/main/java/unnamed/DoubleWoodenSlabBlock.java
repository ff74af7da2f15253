package unnamed;

/**
 * Variant block subclass that always reports itself as the double form.
 */
public final class DoubleWoodenSlabBlock extends VariantBlock {
    @Override
    public boolean isDouble() {
        return true;
    }
}
