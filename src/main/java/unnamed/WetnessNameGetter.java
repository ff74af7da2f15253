/*
 * Odd metadata names the variant "wet" and even "dry", so 3 gives wet.
 */
package unnamed;

final class WetnessNameGetter implements NameProvider {

    @Override
    public String getVariantName(ItemStack2 stack) {
        return (stack.getMetadata() & 1) == 1 ? "wet" : "dry";
    }

}
