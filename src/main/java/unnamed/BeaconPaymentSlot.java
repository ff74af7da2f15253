/*
 * Payment slot of the beacon container: isItemValid admits emeralds, diamonds, gold ingots and
 * iron ingots by item identity, and getSlotStackLimit holds it to one item.
 */
package unnamed;

class BeaconPaymentSlot extends InventorySlot {
   final BeaconContainer owner;

   public BeaconPaymentSlot(BeaconContainer owner, ItemInventory inventory, int index, int x, int y) {
      super(inventory, index, x, y);
      this.owner = owner;
   }

   /**
    * Accepts only four specific items, and only one at a time.
    */
   @Override
   public boolean isItemValid(ItemStack2 stack) {
      BaseItem item = stack.getItem();
      return item == Items.EMERALD || item == Items.DIAMOND || item == Items.GOLD_INGOT || item == Items.IRON_INGOT;
   }

   @Override
   public int getSlotStackLimit() {
      return 1;
   }
}
