package unnamed;

class IngredientSlot extends InventorySlot {
   public IngredientSlot(ItemInventory inventory, int index, int x, int y) {
      super(inventory, index, x, y);
   }

   /**
    * ItemMatcherRegistry alone decides which stacks qualify.
    */
   @Override
   public boolean isItemValid(ItemStack2 stack) {
      return ItemMatcherRegistry.isIngredient(stack);
   }

   @Override
   public int getSlotStackLimit() {
      return 64;
   }
}
