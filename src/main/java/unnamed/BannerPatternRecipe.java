/*
 * Adds a pattern to a single banner when the rest of the grid holds dye, either as a shapeless
 * dye-plus-ingredient pair or as a dye shape. matches first requires exactly one banner with fewer
 * than six patterns. It then asks findMatchingPattern, which walks BannerPattern.values() in
 * declaration order and returns the first craftable pattern whose rule the grid meets.
 * getRemainingItems returns only container items, and getCraftingResult always returns the empty
 * stack.
 */
package unnamed;

public class BannerPatternRecipe implements Recipe {

    @Override
    public boolean matches(CraftingInventory inventory, World2 world) {
        boolean bannerFound = false;
        for (int i = 0; i < inventory.getSizeInventory(); i++) {
            ItemStack2 stack = inventory.getStackInSlotRaw(i);
            if (stack.getItem() == Items.BANNER) {
                // Cancel recipe if 2 banners are found
                if (bannerFound) {
                    return false;
                }
                // Cancel recipe if banner has too many patterns (6)
                if (BannerTileEntity.getPatternCount(stack) >= 6) {
                    return false;
                }
                bannerFound = true;
            }
        }
        // Cancel recipe if there is no banner
        if (!bannerFound) {
            return false;
        }
        // Returns true if there is a matching pattern for the given inventory
        return findMatchingPattern(inventory) != null;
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
            // Only container items are handed back. Every other slot, the banner included, stays
            // EMPTY in the result.
            if (stack.getItem().hasContainerItem()) {
                remaining.set(i, new ItemStack2(stack.getItem().getContainerItem2()));
            }
        }
        return remaining;
    }

    /**
     * Returns the first matching pattern in declaration order, or null when none fits. matches
     * uses only the null check.
     */
    private BannerPattern findMatchingPattern(CraftingInventory inventory) {
        for (BannerPattern pattern : BannerPattern.values()) {
            if (!pattern.isCraftable()) {
                continue;
            }
            boolean matches = true;
            // For shapeless patterns, the non-banner items must be exactly one dye and exactly one
            // stack that matches the pattern's ingredient. A second dye, a second ingredient or
            // any other item fails. Here bannerFound tracks the ingredient, not a banner.
            if (pattern.isShapeless()) {
                boolean bannerFound = false;
                boolean dyeFound = false;
                for (int i = 0; i < inventory.getSizeInventory(); i++) {
                    ItemStack2 stack = inventory.getStackInSlotRaw(i);
                    if (!stack.isEmpty() && stack.getItem() != Items.BANNER) {
                        if (stack.getItem() == Items.DYE) {
                            if (dyeFound) {
                                matches = false;
                                break;
                            }
                            dyeFound = true;
                        } else {
                            if (bannerFound || !stack.matchesIngredient(pattern.getIngredient())) {
                                matches = false;
                                break;
                            }
                            bannerFound = true;
                        }
                    }
                }
                if (!bannerFound || !dyeFound) {
                    matches = false;
                }
            } else {
                // A shaped pattern is tried only when the grid has exactly rows times row-length
                // slots; for example, a 9-slot grid fits a pattern of 3 rows of 3 characters.
                if (inventory.getSizeInventory() == pattern.getPattern().length * pattern.getPattern()[0].length()) {
                    // A value of -1 means no dye has been seen yet. The first dye sets it, and
                    // every later dye must have the same metadata.
                    int dyeMetadata = -1;
                    for (int i = 0; i < inventory.getSizeInventory(); i++) {
                        // The slot index is split with 3 columns per row, x being the row and y
                        // the column. For example, slot 5 maps to row 1, column 2.
                        int x = i / 3;
                        int y = i % 3;
                        ItemStack2 stack = inventory.getStackInSlotRaw(i);
                        // Empty slots and the banner must sit on a space in the pattern, so the
                        // banner may occupy any space position. Every non-space position therefore
                        // needs a dye.
                        if (stack.isEmpty() || stack.getItem() == Items.BANNER) {
                            if (pattern.getPattern()[x].charAt(y) != ' ') {
                                matches = false;
                                break;
                            }
                            continue;
                        }
                        // Any non-dye item found means the pattern doesn't match
                        if (stack.getItem() != Items.DYE) {
                            matches = false;
                            break;
                        }
                        // All dyes used must have the same metadata (same color)
                        if (dyeMetadata != -1 && dyeMetadata != stack.getMetadata()) {
                            matches = false;
                            break;
                        }
                        // Some dye was used but pattern doesn't require it
                        if (pattern.getPattern()[x].charAt(y) == ' ') {
                            matches = false;
                            break;
                        }
                        dyeMetadata = stack.getMetadata();
                    }
                } else {
                    matches = false;
                }
            }
            if (matches) {
                return pattern;
            }
        }
        return null;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // Shaped patterns index three columns per row, so only grids of at least 3x3 fit.
        return width >= 3 && height >= 3;
    }
}
