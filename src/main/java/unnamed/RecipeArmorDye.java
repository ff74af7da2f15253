package unnamed;

import dev.xdark.feder.RecyclableArrayList;

/**
 * Dynamic recipe matching exactly one leather armor piece plus at least one dye, with nothing else
 * in the grid. It never produces a result of its own.
 */
public final class RecipeArmorDye implements Recipe {

    @Override
    public boolean matches(CraftingInventory inventory, World2 world) {
        ItemStack2 armorStack = ItemStack2.EMPTY;
        // The pooled list has to go back to the pool on every exit, so each early return below
        // recycles it first.
        RecyclableArrayList list = RecyclableArrayList.newInstance();
        for (int i = 0; i < inventory.getSizeInventory(); i++) {
            ItemStack2 stack = inventory.getStackInSlotRaw(i);
            if (!stack.isEmpty()) {
                if (stack.getItem() instanceof ArmorItem) {
                    ArmorItem armorItem = (ArmorItem) stack.getItem();
                    // Armor of any other material, or a second armor piece, rejects the grid.
                    if (armorItem.getMaterial() != ArmorTier.LEATHER || !armorStack.isEmpty()) {
                        list.recycle();
                        return false;
                    }
                    armorStack = stack;
                } else {
                    if (stack.getItem() != Items.DYE) {
                        list.recycle();
                        return false;
                    }
                    list.add(stack);
                }
            }
        }
        // True means no dye was collected. The list is not touched after this call.
        boolean checkEmptyAndRecycle = list.checkEmptyAndRecycle();
        return !armorStack.isEmpty() && !checkEmptyAndRecycle;
    }

    @Override
    public ItemStack2 getCraftingResult() {
        return ItemStack2.EMPTY;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inventory) {
        FilledList<ItemStack2> remaining = FilledList.filled(inventory.getSizeInventory(), ItemStack2.EMPTY);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack2 stack = inventory.getStackInSlotRaw(i);
            if (stack.getItem().hasContainerItem()) {
                remaining.set(i, new ItemStack2(stack.getItem().getContainerItem2()));
            }
        }
        return remaining;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // Two slots is the minimum: one armor piece and one dye.
        return width * height >= 2;
    }
}
