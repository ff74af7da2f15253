package unnamed;

/**
 * Names the variant from the stack metadata through TallGrassVariant.
 */
final class TallGrassNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return TallGrassVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
