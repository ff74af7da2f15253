/*
 * Maps an item stack's metadata to a wall variant name; an unknown metadata value gives the first
 * variant's name.
 */
package unnamed;

/**
 * Names the variant from the stack metadata through WallVariant.
 */
final class WallNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return WallVariant.fromMetadata(stack.getMetadata()).getName();
    }

}
