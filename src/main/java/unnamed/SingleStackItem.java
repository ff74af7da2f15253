/*
 * Counts as a single stack only at exactly one item, and has enchantability 1.
 */
package unnamed;

public final class SingleStackItem extends BaseItem {

    @Override
    public boolean isSingleStack(ItemStack2 stack) {
        return stack.getCount() == 1;
    }

    @Override
    public int getEnchantability2() {
        return 1;
    }

}
