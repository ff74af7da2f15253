package unnamed;

/**
 * Matches exactly one written book that has a tag, plus one or more writable books. Any other item
 * rejects the grid.
 */
public final class RecipeBookCloning implements Recipe {

    /**
     * Used to check if a recipe matches current crafting inventory
     */
    @Override
    public boolean matches(CraftingInventory inv, World2 worldIn) {
        int powder = 0;
        ItemStack2 paper = ItemStack2.EMPTY;

        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack2 stack = inv.getStackInSlotRaw(i);

            if (!stack.isEmpty()) {
                if (stack.getItem() == Items.WRITTEN_BOOK) {
                    // A second written book rejects the grid.
                    if (!paper.isEmpty())
                        return false;
                    paper = stack;
                } else if (stack.getItem() == Items.WRITABLE_BOOK) {
                    ++powder;
                } else
                    return false;
            }
        }

        return !paper.isEmpty() && paper.hasTagCompound() && powder > 0;
    }

    @Override
    public ItemStack2 getCraftingResult() {
        // The result is always empty here.
        return ItemStack2.EMPTY;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inv) {
        FilledList<ItemStack2> nonnulllist = FilledList.filled(inv.getSizeInventory(), ItemStack2.EMPTY);

        for (int i = 0; i < nonnulllist.size(); ++i) {
            ItemStack2 itemstack = inv.getStackInSlotRaw(i);

            // Only the first ItemWrittenBook slot is kept back, as a single-item copy; every other
            // slot is left empty.
            if (itemstack.getItem() instanceof ItemWrittenBook) {
                ItemStack2 itemstack1 = itemstack.copy();
                itemstack1.setCount(1);
                nonnulllist.set(i, itemstack1);
                break;
            }
        }
        return nonnulllist;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // Needs a grid of at least 3 by 3.
        return width >= 3 && height >= 3;
    }
}
