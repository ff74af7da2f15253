/*
 * Gives a stack's variant name as the unlocalized name of the WoodType its metadata selects.
 */
package unnamed;

/**
 * Names the variant from the stack metadata through WoodType.
 */
final class SaplingNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return WoodType.fromMetadata(stack.getMetadata()).getUnlocalizedName();
    }

}
