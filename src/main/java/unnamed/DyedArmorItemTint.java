/*
 * Supplies item tints from the armour colour: tint layer 0, or any lower index, takes the stack's
 * ArmorItem colour, and every higher layer gets -1.
 */
package unnamed;

class DyedArmorItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    DyedArmorItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        // Layer 0 takes the armor colour. Registered items must be ArmorItem instances, or the
        // cast fails.
        return tintIndex > 0 ? -1 : ((ArmorItem) stack.getItem()).getColor(stack);
    }
}
