/*
 * Returns the variant name for a stack's metadata, with invalid metadata resolving to the first
 * variant.
 */
package unnamed;

/**
 * Names the variant from the stack metadata through PrismarineVariant.
 */
final class PrismarineNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return PrismarineVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
