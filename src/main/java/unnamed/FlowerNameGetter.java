package unnamed;

/**
 * Names the variant from the stack metadata through FlowerType.
 */
final class FlowerNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return FlowerType.fromMetadata(stack.getMetadata()).getName();
    }

}
