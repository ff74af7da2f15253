package unnamed;

/**
 * Names the variant from the stack metadata through StoneBrickVariant.
 */
final class StoneBrickNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return StoneBrickVariant.byMeta(stack.getMetadata()).getName();
    }

}
