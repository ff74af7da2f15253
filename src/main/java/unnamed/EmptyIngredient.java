/*
 * Ingredient that accepts only empty stacks, backing the shared Ingredient.EMPTY instance.
 */
package unnamed;

final class EmptyIngredient extends Ingredient {

    EmptyIngredient(ItemStack2... items) {
        super(items);
    }

    @Override
    public boolean matches(ItemStack2 stack) {
        return stack.isEmpty();
    }

    @Override
    public boolean apply(Object o) {
        return matches((ItemStack2) o);
    }
}
