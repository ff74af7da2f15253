/*
 * Matches a crafting grid that holds exactly one banner with patterns and one banner without
 * patterns, both of the same base color, and nothing else. matches walks every slot and remembers
 * the first banner of each kind. It rejects any non-banner item, any third banner and any pair of
 * the same kind or of different colors. getRemainingItems leaves a one-count copy of the patterned
 * banner in its slot, so only the plain banner is used up. getCraftingResult always returns the
 * empty stack.
 */
package unnamed;

public class BannerDuplicateRecipe implements Recipe {

    @Override
    public boolean matches(CraftingInventory inventory, World2 world) {
        ItemStack2 withPatterns = ItemStack2.EMPTY;
        ItemStack2 withoutPatterns = ItemStack2.EMPTY;
        for (int i = 0; i < inventory.getSizeInventory(); i++) {
            ItemStack2 stack = inventory.getStackInSlotRaw(i);
            if (!stack.isEmpty()) {
                if (stack.getItem() != Items.BANNER) {
                    return false;
                }
                // Both kinds are already held, so this stack is a third banner and the grid cannot
                // match.
                if (!withPatterns.isEmpty() && !withoutPatterns.isEmpty()) {
                    return false;
                }
                EnumDyeColor color = ItemBanner.getBannerColor(stack);
                boolean hasPatterns = BannerTileEntity.getPatternCount(stack) > 0;
                // Once one kind is held, the new banner must be of the other kind and share its
                // color. For example, a patterned red banner followed by a plain red one passes,
                // while a plain blue one fails.
                if (!withPatterns.isEmpty()) {
                    if (hasPatterns) {
                        return false;
                    }
                    if (color != ItemBanner.getBannerColor(withPatterns)) {
                        return false;
                    }
                    withoutPatterns = stack;
                } else if (!withoutPatterns.isEmpty()) {
                    if (!hasPatterns) {
                        return false;
                    }
                    if (color != ItemBanner.getBannerColor(withoutPatterns)) {
                        return false;
                    }
                    withPatterns = stack;
                } else {
                    if (hasPatterns) {
                        withPatterns = stack;
                    } else {
                        withoutPatterns = stack;
                    }
                }
            }
        }
        // An empty grid or a lone banner leaves one of the two EMPTY and fails here.
        return !withPatterns.isEmpty() && !withoutPatterns.isEmpty();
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
            if (!stack.isEmpty()) {
                // Container items come back as a fresh stack of the container item. The plain
                // banner's slot stays EMPTY and is consumed.
                if (stack.getItem().hasContainerItem()) {
                    remaining.set(i, new ItemStack2(stack.getItem().getContainerItem2()));
                } else if (stack.isBanner() && BannerTileEntity.getPatternCount(stack) > 0) {
                    ItemStack2 copied = stack.copy();
                    copied.setCount(1);
                    remaining.set(i, copied);
                }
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
        // At least two slots are needed: a 1x2 grid fits, a 1x1 grid does not.
        return width * height >= 2;
    }
}
