/*
 * Inventory slot that accepts only blaze powder, holding up to 64 per stack.
 */
package unnamed;

class FuelSlot2 extends InventorySlot {
   public FuelSlot2(ItemInventory inventory, int index, int x, int y) {
      super(inventory, index, x, y);
   }

   @Override
   public boolean isItemValid(ItemStack2 stack) {
      return isFuel(stack);
   }

   /**
    * Static, so the fuel test can be used without a slot; it compares item identity only, ignoring
    * count.
    */
   public static boolean isFuel(ItemStack2 stack) {
      return stack.getItem() == Items.BLAZE_POWDER;
   }

   @Override
   public int getSlotStackLimit() {
      return 64;
   }
}
