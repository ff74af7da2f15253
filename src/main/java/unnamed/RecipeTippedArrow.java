/*
 * Checks only the grid size and each slot's item, and builds no result: getCraftingResult is
 * always EMPTY. The potion's contents are never read; only the centre item's type is checked.
 */
package unnamed;

/**
 * Matches only a full 3x3 grid: a lingering potion at the center and arrows in all eight other
 * slots.
 */
public final class RecipeTippedArrow implements Recipe {

    /**
     * Used to check if a recipe matches current crafting inventory
     */
    @Override
    public boolean matches(CraftingInventory inv, World2 worldIn) {
        // Other sizes never match, even though fitsDimensions accepts 2x2 and larger.
        if (inv.getWidth() == 3 && inv.getHeight() == 3) {
            for (int i = 0; i < inv.getWidth(); ++i) {
                for (int j = 0; j < inv.getHeight(); ++j) {
                    // i runs over the width and j over the height, so (1, 1) is the centre.
                    ItemStack2 itemstack = inv.getStackInGrid(i, j);
                    // Any empty slot fails, so all nine slots must be filled.
                    if (itemstack.isEmpty()) {
                        return false;
                    }

                    BaseItem item = itemstack.getItem();
                    if (i == 1 && j == 1) {
                        if (item != Items.LINGERING_POTION) {
                            return false;
                        }
                    } else if (item != Items.ARROW) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public ItemStack2 getCraftingResult() {
        return ItemStack2.EMPTY;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inv) {
        // Every slot is consumed; nothing is handed back.
        return FilledList.filled(inv.getSizeInventory(), ItemStack2.EMPTY);
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // Only two columns and two rows are required here.
        return width >= 2 && height >= 2;
    }
}
