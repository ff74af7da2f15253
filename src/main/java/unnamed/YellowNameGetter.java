/*
 * Names the yellow flower variant for the stack metadata via FlowerType.byMetadata.
 */
package unnamed;

final class YellowNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return FlowerType.byMetadata(FlowerColor.YELLOW, stack.getMetadata()).getUnlocalizedName();
    }

}
