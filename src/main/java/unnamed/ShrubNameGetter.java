package unnamed;

/**
 * Names the variant from the stack metadata through ShrubVariant.
 */
final class ShrubNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return ShrubVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
