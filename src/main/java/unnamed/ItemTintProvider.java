/*
 * Maps an item stack and tint index to a colour integer.
 */
package unnamed;

public interface ItemTintProvider {

    int getItemTint(ItemStack2 stack, int tintIndex);
}
