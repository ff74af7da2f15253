/*
 * One ghost-recipe slot: a fixed position and an ingredient whose candidate items it shows in
 * turn, timed by its grid's shared clock.
 */
package unnamed;

public class RecipeSlot {
    private final Ingredient ingredients;
    private final int x;
    private final int y;
    final RecipeGrid grid;

    public RecipeSlot(RecipeGrid grid, Ingredient ingredient, int x, int y) {
        this.grid = grid;
        this.ingredients = ingredient;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public ItemStack2 getDisplayedStack() {
        ItemStack2[] stacks = this.ingredients.getItems();
        // The next item shows every 30 ticks: 65 ticks with 2 items gives floor(65 / 30) = 2, and
        // 2 % 2 = 0.
        return stacks[MathHelper.floor(this.grid.animationTicks / 30.0F) % stacks.length];
    }
}
