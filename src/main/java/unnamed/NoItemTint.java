/*
 * Item tint provider that returns -1 for every stack and index.
 */
package unnamed;

final class NoItemTint implements ItemTintProvider {
    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        return -1;
    }
}
