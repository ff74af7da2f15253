/*
 * Contract for a crafting recipe. By default it has no listed ingredients, is not dynamic, and has
 * an empty group.
 */
package unnamed;

public interface Recipe {

    boolean matches(CraftingInventory inv, World2 worldIn);

    boolean fitsDimensions(int width, int height);

    /**
     * Returns the stack that is the result of this recipe
     */
    ItemStack2 getCraftingResult();

    FilledList<ItemStack2> getRemainingItems(CraftingInventory inv);

    default FilledList<Ingredient> getIngredients() {
        return FilledList.create();
    }

    default boolean isDynamic() {
        return false;
    }

    default String getGroup() {
        return "";
    }

}
