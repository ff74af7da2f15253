/*
 * Names item variants by WoodType after shifting the metadata, e.g. metadata 1 uses WoodType entry
 * 5.
 */
package unnamed;

/**
 * Adds 4 to metadata first, so metadata 0 looks up entry 4.
 */
final class Log2NameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return WoodType.fromMetadata(stack.getMetadata() + 4).getUnlocalizedName();
    }

}
