/*
 * Callback that RecipeBookResults.notifyListeners invokes with a list of recipes.
 */
package unnamed;

import java.util.List;

public interface RecipeListener {
    void onRecipesUpdated(List<Recipe> lhs);
}
