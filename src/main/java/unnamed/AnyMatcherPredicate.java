/*
 * Guava predicate that accepts an item stack when any ingredient in the shared
 * BrewingRecipes.matchers collection matches it, stopping at the first match.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Iterator;

final class AnyMatcherPredicate implements Predicate {

    public boolean matches(ItemStack2 stack) {
        for (Iterator iterator = BrewingRecipes.matchers.iterator(); iterator.hasNext();) {
            Ingredient ingredient = (Ingredient) iterator.next();
            if (ingredient.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean apply(Object apply) {
        // An argument that is not an ItemStack2 fails here with ClassCastException.
        return matches((ItemStack2) apply);
    }
}
