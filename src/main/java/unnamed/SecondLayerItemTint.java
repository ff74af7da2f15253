/*
 * Index 0 returns -1. Every other index, including negative ones, uses
 * LayerColors.getColor(stack).
 */
package unnamed;

class SecondLayerItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    SecondLayerItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        return tintIndex == 0 ? -1 : LayerColors.getColor(stack);
    }
}
