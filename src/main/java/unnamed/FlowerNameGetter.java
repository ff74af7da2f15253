package unnamed;

/**
 * Names the variant from the stack metadata through FlowerVariant.
 */
final class FlowerNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return FlowerVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
