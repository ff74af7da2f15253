/*
 * Names the red flower variant for the stack metadata via FlowerType.byMetadata.
 */
package unnamed;

final class RedNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return FlowerType.byMetadata(FlowerColor.RED, stack.getMetadata()).getUnlocalizedName();
    }

}
