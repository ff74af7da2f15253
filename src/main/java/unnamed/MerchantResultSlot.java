/*
 * Trade output slot: it refuses placed items and counts how many results the player takes. When a
 * result is taken, it pays for the trade by shrinking the input stacks by the offer's buy counts,
 * trying both slot orders, then tells the merchant the offer was used. Writing the inputs back
 * triggers a new result lookup in MerchantInventory.
 */
package unnamed;

public final class MerchantResultSlot extends InventorySlot {
	private final MerchantInventory merchant;
	private final EntityPlayer2 player;
	private int craftedAmount;
	private final Merchant merchantOwner;

	public MerchantResultSlot(EntityPlayer2 player, Merchant merchantOwner, MerchantInventory merchant, int index, int xPos, int yPos) {
		super(merchant, index, xPos, yPos);
		this.player = player;
		this.merchantOwner = merchantOwner;
		this.merchant = merchant;
	}

	@Override
	public boolean isItemValid(ItemStack2 stack) {
		return false;
	}

	@Override
	public ItemStack2 decrStackSize2(int amount) {
		if (this.hasItem()) {
			this.craftedAmount += Math.min(amount, this.getSlotStack().getCount());
		}

		return super.decrStackSize2(amount);
	}

	@Override
	protected void onCrafting(ItemStack2 stack, int amount) {
		this.craftedAmount += amount;
		this.onTake(stack);
	}

	@Override
	protected void onTake(ItemStack2 stack) {
		// Reports the count even when it is zero, then resets it.
		stack.onCrafting(this.player.world, this.player, this.craftedAmount);
		this.craftedAmount = 0;
	}

	@Override
	public ItemStack2 onTakeItem(EntityPlayer2 player, ItemStack2 stack) {
		onTake(stack);
		MerchantRecipe recipe = this.merchant.getRecipeUsed();
		if (recipe != null) {
			ItemStack2 first = this.merchant.getStackInSlotRaw(0);
			ItemStack2 second = this.merchant.getStackInSlotRaw(1);
			// tryApplyTrade returns false only before shrinking anything, so the swapped attempt
			// starts from unchanged stacks.
			if (tryApplyTrade(recipe, first, second) || tryApplyTrade(recipe, second, first)) {
				this.merchantOwner.useRecipe(recipe);
				this.merchant.setInventorySlotContentsRaw(0, first);
				// Setting the reduced stacks again makes the inventory recompute slot 2.
				this.merchant.setInventorySlotContentsRaw(1, second);
			}
		}

		return stack;
	}

	private boolean tryApplyTrade(MerchantRecipe recipe, ItemStack2 first, ItemStack2 second) {
		ItemStack2 buyItem = recipe.getBuyItem();
		ItemStack2 secondBuyItem = recipe.getSecondBuyItem();
		// Items are compared by reference and the count must cover the price: offering 7 against a
		// price of 5 leaves 2.
		if (first.getItem() == buyItem.getItem() && first.getCount() >= buyItem.getCount()) {
			if (!secondBuyItem.isEmpty() && !second.isEmpty() && secondBuyItem.getItem() == second.getItem() && second.getCount() >= secondBuyItem.getCount()) {
				first.shrink(buyItem.getCount());
				second.shrink(secondBuyItem.getCount());
				return true;
			} else if (secondBuyItem.isEmpty() && second.isEmpty()) {
				first.shrink(buyItem.getCount());
				return true;
			}
		}

		return false;
	}
}
