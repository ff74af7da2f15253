/*
 * Builds the 3x3 crafting menu (result slot, then the grid, then the player inventory) and moves
 * shift-clicked stacks between those ranges. The grid is owned by this container. The result is
 * never computed here, and it is emptied when the menu closes.
 */
package unnamed;

/**
 * Slot 0 is the craft result, 1-9 the 3x3 grid, 10-36 the player's main rows and 37-45 the hotbar.
 */
public final class ContainerWorkbench extends Container {
	public final CraftingInventory craftMatrix = new CraftingInventory(this, 3, 3);
	public final ResultInventory craftResult = new ResultInventory();
	private final World2 world;
	private final BlockPos2 pos;
	private final EntityPlayer2 player;

	public ContainerWorkbench(InventoryPlayer playerInventory, World2 world, BlockPos2 pos) {
		this.world = world;
		this.pos = pos;
		this.player = playerInventory.player;
		// Slot 0 must be added first, because transferStackInSlot treats index 0 as the result.
		addSlot(new CraftingResultSlot(playerInventory.player, craftMatrix, craftResult, 0, 124, 35));

		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 3; ++col) {
				// Grid index col + row * 3 runs 0-8, so container slots 1-9 follow the grid row by
				// row.
				addSlot(new InventorySlot(craftMatrix, col + row * 3, 30 + col * 18, 17 + row * 18));
			}
		}

		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}

		for(int col = 0; col < 9; ++col) {
			addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
	}

	/**
	 * The result comes from the server; the client only keeps the grid.
	 */
	@Override
	public void onCraftMatrixChanged(ItemInventory inventory) {
	}

	@Override
	public void onContainerClosed(EntityPlayer2 player) {
		super.onContainerClosed(player);
		craftResult.clear();
	}

	/**
	 * Usable while the crafting table is still there and within 8 blocks.
	 */
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		if(world.getBlockState(pos).getOwnerBlock() != Blocks.CRAFTING_TABLE) {
			return false;
		}
		// This compares squared distance to the block centre, so 64.0 is 8 blocks squared and no
		// square root is needed.
		return player.getDistanceSq(pos.x + 0.5D, pos.y + 0.5D, pos.z + 0.5D) <= 64.0D;
	}

	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = inventorySlots.get(index);

		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();

			if(index == 0) {
				if(!mergeItemStack(stack, 10, 46, true)) {
					return ItemStack2.EMPTY;
				}
				slot.onSwapCraft(stack, result);
			} else if(index >= 10 && index < 37) {
				if(!mergeItemStack(stack, 37, 46, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(index >= 37 && index < 46) {
				if(!mergeItemStack(stack, 10, 37, false)) {
					return ItemStack2.EMPTY;
				}
			} else if(!mergeItemStack(stack, 10, 46, false)) {
				return ItemStack2.EMPTY;
			}

			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}

			// A count equal to the copy's means the merge moved nothing, so empty stops the caller
			// from repeating the transfer.
			if(stack.getCount() == result.getCount()) {
				return ItemStack2.EMPTY;
			}
			slot.onTakeItem(player, stack);
		}

		return result;
	}

	@Override
	public boolean canMergeSlot(ItemStack2 stack, InventorySlot slot) {
		// Merges never put items into the result slot, even when the stack matches.
		return slot.inventory != craftResult && super.canMergeSlot(stack, slot);
	}
}
