package unnamed;

/**
 * Names the variant from the stack metadata through SandVariant.
 */
final class ColorNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return SandVariant.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
