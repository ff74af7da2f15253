/*
 * Output slot accepting potions, splash and lingering potions, and glass bottles, one at a time.
 */
package unnamed;

class ResultSlot extends InventorySlot {
   public ResultSlot(ItemInventory inventory, int index, int x, int y) {
      super(inventory, index, x, y);
   }

   @Override
   public boolean isItemValid(ItemStack2 stack) {
      return isValidOutput(stack);
   }

   @Override
   public int getSlotStackLimit() {
      return 1;
   }

   @Override
   public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack) {
      // The base return value is discarded, and the caller's stack is returned unchanged.
      super.onTakeItem(player, stack);
      return stack;
   }

   public static boolean isValidOutput(ItemStack2 stack) {
      BaseItem item = stack.getItem();
      // Identity checks against exactly four items; anything else is rejected.
      return item == Items.POTION || item == Items.SPLASH_POTION || item == Items.LINGERING_POTION || item == Items.GLASS_BOTTLE;
   }
}
