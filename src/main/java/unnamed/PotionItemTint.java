/*
 * Index 0 and below get PotionItemColors.getColor(stack). Any positive index returns -1.
 */
package unnamed;

class PotionItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    PotionItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        return tintIndex > 0 ? -1 : PotionItemColors.getColor(stack);
    }
}
