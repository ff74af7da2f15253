package unnamed;

/**
 * Names the variant from the stack metadata through ColorVariant.
 */
final class ColorNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return ColorVariant.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
