/*
 * Names the variant from the stack metadata through BlockVariant.
 */
package unnamed;

final class VariantNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return BlockVariant.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
