/*
 * Recognises a crafting grid holding exactly two single-count stacks of the same damageable item.
 * It uses a recyclable scratch list that is returned to its pool on every exit. Its result is
 * always ItemStack2.EMPTY, and leftover slots get container items.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class RecipeRepairItem implements Recipe {

    /**
     * Used to check if a recipe matches current crafting inventory
     */
    @Override
    public boolean matches(CraftingInventory inv, World2 worldIn) {
        RecyclableArrayList<ItemStack2> list = RecyclableArrayList.newInstance(3);

        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack2 itemstack = inv.getStackInSlotRaw(i);

            if (!itemstack.isEmpty()) {
                list.add(itemstack);

                // Each further stack is compared only against the first one collected, so a
                // mismatch anywhere stops the scan.
                if (list.size() > 1) {
                    ItemStack2 stack = list.get(0);

                    if (itemstack.getItem() != stack.getItem() || stack.getCount() != 1 || itemstack.getCount() != 1 || !stack.getItem().isDamageable()) {
                        list.recycle();
                        return false;
                    }
                }
            }
        }

        // A third matching stack passes the loop but makes the size 3, so the recipe fails.
        return list.sizeAndRecycle() == 2;
    }

    @Override
    public ItemStack2 getCraftingResult() {
        return ItemStack2.EMPTY;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inv) {
        FilledList<ItemStack2> nonnulllist = FilledList.filled(inv.getSizeInventory(), ItemStack2.EMPTY);

        for (int i = 0; i < nonnulllist.size(); ++i) {
            ItemStack2 itemstack = inv.getStackInSlotRaw(i);

            // Slots whose item has a container item leave that container behind. All other slots
            // become empty.
            if (itemstack.getItem().hasContainerItem()) {
                nonnulllist.set(i, new ItemStack2(itemstack.getItem().getContainerItem2()));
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
        // The grid needs at least two slots. For example, 1x2 gives 2 and fits, while 1x1 gives 1
        // and does not.
        return width * height >= 2;
    }
}
