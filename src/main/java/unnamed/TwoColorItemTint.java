/*
 * Index 0 uses PotionItemColors.getColor(stack). Every other index returns -1.
 */
package unnamed;

class TwoColorItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    TwoColorItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        return tintIndex == 0 ? PotionItemColors.getColor(stack) : -1;
    }
}
