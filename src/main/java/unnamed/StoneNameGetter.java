/*
 * Names the variant from the stack metadata through StoneVariant.
 */
package unnamed;

final class StoneNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return StoneVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
