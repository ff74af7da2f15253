/*
 * List of MerchantRecipe entries, read from a packet buffer or from an NBT "Recipes" list, that
 * finds the recipe covering one or two offered stacks. Entries are stored raw and cast back on
 * access, so only MerchantRecipe objects may be added.
 */
package unnamed;

import java.util.ArrayList;

public final class MerchantRecipeList extends ArrayList {
	public MerchantRecipeList() {
	}

	public MerchantRecipeList(NBTTagCompound tag) {
		readFromNbt(tag);
	}

	public MerchantRecipe findRecipe(ItemStack2 stack, ItemStack2 stack1, int index) {
		// Only an index from 1 to size-1 uses the direct check; 0 and out-of-range values scan the
		// whole list.
		if (index > 0 && index < size()) {
			MerchantRecipe recipe = (MerchantRecipe) get(index);
			// The hinted recipe must accept the first stack and the second one, or have no second
			// item when the second stack is empty, with enough count in each; otherwise null is
			// returned and no other recipe is tried.
			return matchesItems(stack, recipe.getBuyItem()) &&
					(stack1.isEmpty() && !recipe.hasSecondBuyItem()
							|| recipe.hasSecondBuyItem() &&
							matchesItems(stack1, recipe.getSecondBuyItem()))
					&& stack.getCount() >= recipe.getBuyItem().getCount()
					&& (!recipe.hasSecondBuyItem() || stack1.getCount() >= recipe.getSecondBuyItem().getCount()) ? recipe : null;
		} else {
			// Returns the first recipe in list order that is covered; for example, 5 offered items
			// satisfy a recipe that needs 3 but not one that needs 6.
			for (int i = 0; i < size(); ++i) {
				MerchantRecipe recipe = (MerchantRecipe) get(i);

				if (matchesItems(stack, recipe.getBuyItem())
						&& stack.getCount() >= recipe.getBuyItem().getCount() &&
						(!recipe.hasSecondBuyItem() && stack1.isEmpty()
								|| recipe.hasSecondBuyItem() &&
								matchesItems(stack1, recipe.getSecondBuyItem()) &&
								stack1.getCount() >= recipe.getSecondBuyItem().getCount())) {
					return recipe;
				}
			}

			return null;
		}
	}

	/**
	 * The items must be the same, and if the recipe stack has a tag, the offered stack needs a tag
	 * that passes nbtMatches; an untagged recipe stack accepts any tag.
	 */
	private boolean matchesItems(ItemStack2 stack1, ItemStack2 stack2) {
		return ItemStack2.isSameItem(stack1, stack2) &&
				(!stack2.hasTag() || stack1.hasTag() &&
						NbtUtils.nbtMatches(stack2.getTagCompound(), stack1.getTagCompound(), false));
	}

	public static MerchantRecipeList readFromBuffer(PacketBuffer buf) {
		MerchantRecipeList list = new MerchantRecipeList();
		// The count is one unsigned byte, from 0 to 255 recipes.
		int i = (int) buf.readByte() & 255;

		for (int j = 0; j < i; ++j) {
			ItemStack2 buyStack = PacketBuffer.readItemStack(buf);
			ItemStack2 sellStack = PacketBuffer.readItemStack(buf);
			ItemStack2 buyStack1 = ItemStack2.EMPTY;

			if (buf.readBoolean()) {
				buyStack1 = PacketBuffer.readItemStack(buf);
			}

			boolean stockEmpty = buf.readBoolean();
			int uses = buf.readInt();
			int maxUses = buf.readInt();
			MerchantRecipe recipe = new MerchantRecipe(buyStack, buyStack1, sellStack, uses, maxUses);

			// The stock-empty flag overrides the counts just read by setting uses to maxUses.
			if (stockEmpty) {
				recipe.disable();
			}

			list.add(recipe);
		}

		return list;
	}

	public void readFromNbt(NBTTagCompound tag) {
		ListTag taglist = tag.getTagList("Recipes", 10);

		for (int i = 0; i < taglist.size(); ++i) {
			NBTTagCompound compound = taglist.getCompoundTagAt(i);
			add(new MerchantRecipe(compound));
		}
	}
}
