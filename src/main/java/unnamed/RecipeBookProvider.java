/*
 * Contract for a holder of a RecipeBookGui that can be asked to refresh.
 */
package unnamed;

public interface RecipeBookProvider {
    void refresh();

    RecipeBookGui getRecipeBook();
}
