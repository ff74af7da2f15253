package unnamed;

/**
 * Looks up a RED flower variant by the stack metadata.
 */
final class RedNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return FlowerVariants.fromColor(FlowerColor.RED, stack.getMetadata()).getUnlocalizedName();
    }

}
