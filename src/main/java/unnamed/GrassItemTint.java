/*
 * Decodes a double-plant item's metadata into a variant and tints only grass and fern, using the
 * ColorMap colour at (0.5, 1.0).
 */
package unnamed;

class GrassItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    GrassItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        DoublePlantVariant blockdoubleplant$enumplanttype = DoublePlantVariant.fromMeta(stack.getMetadata());
        // Every other variant returns -1.
        return blockdoubleplant$enumplanttype != DoublePlantVariant.GRASS && blockdoubleplant$enumplanttype != DoublePlantVariant.FERN ? -1 : ColorMap.getColor(0.5D, 1.0D);
    }
}
