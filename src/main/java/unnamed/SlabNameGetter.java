package unnamed;

/**
 * Names the variant from the stack metadata through SlabVariant.
 */
final class SlabNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return SlabVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
