/*
 * One trade offer: up to two bought items, one sold item, a use counter with a limit, and an
 * experience flag. It is built from stacks or from an NBT compound. isOutOfStock compares uses
 * with maxUses, and disable forces that state by setting uses equal to the limit.
 */
package unnamed;

public final class MerchantRecipe {
	/**
	 * The EMPTY defaults matter for secondBuyItem, which readFromNbt sets only when a "buyB"
	 * compound exists; without one, hasSecondBuyItem stays false.
	 */
	private ItemStack2 buyItem = ItemStack2.EMPTY, secondBuyItem = ItemStack2.EMPTY,
			sellItem = ItemStack2.EMPTY;
	private int uses, maxUses;
	private boolean rewardExp;

	public MerchantRecipe(NBTTagCompound tag) {
		readFromNbt(tag);
	}

	public MerchantRecipe(ItemStack2 buyItem, ItemStack2 secondBuyItem, ItemStack2 sellItem) {
		// Starts at 0 uses with a limit of 7, the same limit readFromNbt uses when "maxUses" is
		// absent.
		this(buyItem, secondBuyItem, sellItem, 0, 7);
	}

	public MerchantRecipe(ItemStack2 buyItem, ItemStack2 secondBuyItem, ItemStack2 sellItem,
			int uses, int maxUses) {
		this.buyItem = buyItem;
		this.secondBuyItem = secondBuyItem;
		this.sellItem = sellItem;
		this.uses = uses;
		this.maxUses = maxUses;
		// Every stack-based constructor ends here, so each of them turns the experience reward on.
		rewardExp = true;
	}

	public MerchantRecipe(ItemStack2 buyItem, ItemStack2 sellItem) {
		this(buyItem, ItemStack2.EMPTY, sellItem);
	}

	public MerchantRecipe(ItemStack2 buyItem, BaseItem item) {
		this(buyItem, new ItemStack2(item));
	}

	public ItemStack2 getBuyItem() {
		return buyItem;
	}

	public ItemStack2 getSecondBuyItem() {
		return secondBuyItem;
	}

	public boolean hasSecondBuyItem() {
		return !this.secondBuyItem.isEmpty();
	}

	public ItemStack2 getSellItem() {
		return sellItem;
	}

	public int getUses() {
		return uses;
	}

	public void incrementUses() {
		++this.uses;
	}

	public boolean isOutOfStock() {
		return uses >= maxUses;
	}

	public void disable() {
		uses = maxUses;
	}

	public boolean isRewardExp() {
		return rewardExp;
	}

	public void readFromNbt(NBTTagCompound tag) {
		NBTTagCompound buyTag = tag.getCompoundTag("buy");
		buyItem = new ItemStack2(buyTag);
		NBTTagCompound sellTag = tag.getCompoundTag("sell");
		sellItem = new ItemStack2(sellTag);
		if (tag.hasKeyOfType("buyB", 10)) {
			secondBuyItem = new ItemStack2(tag.getCompoundTag("buyB"));
		}
		// When "uses" is missing, the current value is kept; that is 0 for a recipe built from
		// NBT, but a repeated call keeps the earlier count.
		if (tag.hasKeyOfType("uses", 99)) {
			uses = tag.getInteger("uses");
		}
		if (tag.hasKeyOfType("maxUses", 99)) {
			maxUses = tag.getInteger("maxUses");
		} else {
			maxUses = 7;
		}
		if (tag.hasKeyOfType("rewardExp", 1)) {
			rewardExp = tag.getBoolean("rewardExp");
		} else {
			rewardExp = true;
		}
	}
}
