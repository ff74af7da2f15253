package unnamed;

/**
 * Names the variant from the stack metadata through ItemBlockArgs.
 */
final class PlantNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return ItemBlockArgs.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
