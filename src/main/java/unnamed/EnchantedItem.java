/*
 * Item whose isFoil reports true for every stack, whatever the stack holds.
 */
package unnamed;

public final class EnchantedItem extends BaseItem {
    @Override
    public boolean isFoil(final ItemStack2 stack) {
        return true;
    }
}
