/*
 * A slot whose stack cannot be taken while it carries the lock tag.
 */
package unnamed;

class LockedSlot extends InventorySlot
{
	public LockedSlot(ItemInventory inventory, int index, int xPos, int yPos)
    {
        super(inventory, index, xPos, yPos);
    }
	
    // Stacks tagged with "CustomCreativeLock" cannot be taken out
    @Override
    public boolean canTakeStack(EntityPlayer2 player)
    {
        // This parses as (canTakeStack && hasItem) ? untagged : empty, so an empty slot reports
        // true.
        return super.canTakeStack(player) && super.hasItem() ? super.getSlotStack().getSubTag("CustomCreativeLock") == null : !super.hasItem();
    }
}
