/*
 * Inventory slot that accepts whatever the brewing recipe check approves, holding up to 64 per
 * stack.
 */
package unnamed;

class IngredientSlot extends InventorySlot {
   public IngredientSlot(ItemInventory inventory, int index, int x, int y) {
      super(inventory, index, x, y);
   }

   /**
    * BrewingRecipes alone decides which stacks qualify.
    */
   @Override
   public boolean isItemValid(ItemStack2 stack) {
      return BrewingRecipes.isIngredient(stack);
   }

   @Override
   public int getSlotStackLimit() {
      return 64;
   }
}
