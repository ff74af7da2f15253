/*
 * Names the variant from the stack metadata through DoublePlantVariant.
 */
package unnamed;

final class WoodNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return DoublePlantVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
