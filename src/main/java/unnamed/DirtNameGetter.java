/*
 * Looks the name up from the stack's current metadata on each call and keeps no state.
 */
package unnamed;

/**
 * Names the variant from the stack metadata through DirtVariant.
 */
final class DirtNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return DirtVariant.byMetadata(stack.getMetadata()).getName();
    }

}
