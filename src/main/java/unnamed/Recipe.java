package unnamed;

/**
 * Crafting recipe contract. The defaults give no listed ingredients, a non-dynamic recipe and an
 * empty group.
 */
public interface Recipe {

    boolean matches(CraftingInventory inv, World3 worldIn);

    boolean fitsDimensions(int width, int height);

    /**
     * Returns the stack that is the result of this recipe
     */
    ItemStack2 getCraftingResult();

    ItemList<ItemStack2> getRemainingItems(CraftingInventory inv);

    default ItemList<Ingredient> getIngredients() {
        return ItemList.create();
    }

    default boolean isDynamic() {
        return false;
    }

    default String getGroup() {
        return "";
    }

}
