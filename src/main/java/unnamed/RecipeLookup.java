/*
 * Builds recipe buckets from the vanilla recipe list once, in a static initializer. Non-dynamic
 * recipes with the same category and a non-empty group share one RecipeList, while each ungrouped
 * recipe gets its own. Every new bucket is appended to allRecipes and registered under its
 * category and also under SEARCH.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the known recipes into recipe lists per creative category.
 */
public class RecipeLookup extends RecipeBook {
    public static final Map<CreativeTabs, List<RecipeList>> recipesByCategory = new HashMap<>();
    public static final List<RecipeList> allRecipes = new ArrayList<>();

    static {
        // Keyed by category and then by group name, so equal group names in different categories
        // stay in separate buckets.
        Table<CreativeTabs, String, RecipeList> grouped = HashBasedTable.create();
        for (Recipe recipe : (Iterable<Recipe>) VanillaRecipes.RECIPES) {
            if (recipe.isDynamic()) {
                // Skip dynamic recipes
                continue;
            }
            // Map to a known creative category
            CreativeTabs itemGroup = categoryOf(recipe.getCraftingResult());
            String group = recipe.getGroup();

            RecipeList lookup;
            if (group.isEmpty()) {
                // An empty group never reaches the table, so ungrouped recipes are never merged
                // with each other.
                lookup = newBucket(itemGroup);
            } else {
                lookup = grouped.get(itemGroup, group);
                if (lookup == null) {
                    lookup = newBucket(itemGroup);
                    grouped.put(itemGroup, group, lookup);
                }
            }

            lookup.addEntry(recipe);
        }
    }

    private static RecipeList newBucket(CreativeTabs itemGroup) {
        RecipeList lookup;
        lookup = new RecipeList();
        allRecipes.add(lookup);
        recipesByCategory.computeIfAbsent(itemGroup, $ -> new ArrayList<>()).add(lookup);
        recipesByCategory.computeIfAbsent(CreativeTabs.SEARCH, $ -> new ArrayList<>()).add(lookup);
        return lookup;
    }

    /**
     * Collapses item tabs into five buckets. Building blocks, tools, redstone and food keep their
     * tab, combat joins tools, and any other tab, including none, falls under MISC.
     */
    private static CreativeTabs categoryOf(ItemStack2 stack) {
        CreativeTabs itemGroup = stack.getItem().getCreativeTab2();
        if (itemGroup == CreativeTabs.BUILDING_BLOCKS || itemGroup == CreativeTabs.TOOLS
                || itemGroup == CreativeTabs.REDSTONE || itemGroup == CreativeTabs.FOOD) {
            return itemGroup;
        } else if (itemGroup == CreativeTabs.COMBAT) {
            return CreativeTabs.TOOLS;
        }
        return CreativeTabs.MISC;
    }
}
