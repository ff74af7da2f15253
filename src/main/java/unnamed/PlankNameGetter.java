package unnamed;

/**
 * Names the variant from the stack metadata through ItemBlockArgs.
 */
final class PlankNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return ItemBlockArgs.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
