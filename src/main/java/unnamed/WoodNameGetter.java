package unnamed;

/**
 * Names the variant from the stack metadata through WoodVariant.
 */
final class WoodNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return WoodVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
