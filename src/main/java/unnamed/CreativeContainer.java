/*
 * Provides the creative item grid, in which 45 slots over the shared
 * CreativeInventoryScreen.inventory show a five-row window into items, followed by nine hotbar
 * slots. scrollTo copies the chosen window into that shared inventory, and the merge and access
 * checks tell grid slots from hotbar slots by their position.
 */
package unnamed;

/**
 * Creative grid of 45 locked slots (5 rows of 9) over CreativeInventoryScreen.inventory, plus the player's 9
 * hotbar slots added last.
 */
public final class CreativeContainer extends Container
{

	public FilledList<ItemStack2> items = FilledList.create();
	
	public CreativeContainer(EntityPlayer2 player)
    {
        InventoryPlayer playerInventory = player.playerInventory;
        
        // Add itemstack container
        for (int y = 0; y < 5; y++)
        {
            for (int x = 0; x < 9; x++)
            {
            	this.addSlot(new LockedSlot(CreativeInventoryScreen.inventory, y * 9 + x, 9 + x * 18, 18 + y * 18));   
            }
        }

        // Add player's hotbar inventory
        for (int x = 0; x < 9; x++)
        {
        	this.addSlot(new InventorySlot(playerInventory, x, 9 + x * 18, 112));
        }
        
        // At this point items is still empty, so every grid slot starts as EMPTY until scrollTo is
        // called again after items is filled.
        this.scrollTo(0);
    }

    /**
     * Determines whether supplied player can use this container
     */
    @Override
    public boolean canInteractWith(EntityPlayer2 player)
    {
        return true;
    }

    public void scrollTo(float scroll)
    {
        // The number of hidden rows is ceil(size / 9) - 5, which is scaled by scroll and rounded;
        // for example, 100 items give 12 - 5 = 7, and a scroll of 0.5 yields (int)(3.5 + 0.5) = 4.
        int i = (int)((double)(scroll * ((this.items.size() + 9 - 1) / 9 - 5)) + 0.5);

        // With few items the hidden-row count goes negative, and this clamp keeps the window at
        // the first row.
        if (i < 0)
        {
            i = 0;
        }

        for (int j = 0; j < 5; ++j)
        {
            for (int k = 0; k < 9; ++k)
            {
                int l = k + (j + i) * 9;

                if (l >= 0 && l < this.items.size())
                {
                    CreativeInventoryScreen.inventory.setInventorySlotContentsRaw(k + j * 9, this.items.get(l));
                }
                else
                {
                    CreativeInventoryScreen.inventory.setInventorySlotContentsRaw(k + j * 9, ItemStack2.EMPTY);
                }
            }
        }
    }

    /**
     * Returns true if there are more items than fit into the five visible rows.
     */
    public boolean isScrollable()
    {
        return this.items.size() > 45;
    }
	
    @Override
    public ItemStack2 transferStackInSlot(EntityPlayer2 player, int slotNum)
    {
    	// Only the last nine slots, which are the hotbar, react here: shift-clicking one clears
    	// its stack instead of moving it.
    	if (slotNum >= this.inventorySlots.size() - 9 && slotNum < this.inventorySlots.size())
        {
            InventorySlot slot = this.inventorySlots.get(slotNum);

            if (slot != null && slot.hasItem())
            {
                slot.putStackInSlot(ItemStack2.EMPTY);
            }
        }

        return ItemStack2.EMPTY;
    }
	

    @Override
    public boolean canMergeSlot(ItemStack2 stack, InventorySlot slot)
    {
        // Grid rows sit at y 18 to 90 and the hotbar at y 112, so only hotbar slots accept merges.
        return slot.yPos > 90;
    }
    
    @Override
    public boolean isSlotAccessible(InventorySlot slot)
    {
        return slot.inventory instanceof InventoryPlayer || slot.yPos > 90 && slot.xPos <= 162;
    }
}
