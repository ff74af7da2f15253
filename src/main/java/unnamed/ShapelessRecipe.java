/*
 * Shapeless crafting recipe. deserialize builds one from JSON with a group, an ingredient list and
 * a result, and matches checks that the grid's non-empty stacks pair one-to-one with the
 * ingredients in any order. Crafting yields the stored output stack and leaves container items in
 * their slots.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import dev.xdark.feder.RecyclableArrayList;

public final class ShapelessRecipe implements Recipe {

	private final ItemStack2 output;
	private final FilledList<Ingredient> ingredients;
	private final String group;

	public ShapelessRecipe(String group, ItemStack2 output, FilledList<Ingredient> ingredients) {
		this.group = group;
		this.output = output;
		this.ingredients = ingredients;
	}

	@Override
	public String getGroup() {
		return group;
	}

	@Override
	public ItemStack2 getCraftingResult() {
		return output;
	}

	@Override
	public FilledList<Ingredient> getIngredients() {
		return ingredients;
	}

	@Override
	public FilledList<ItemStack2> getRemainingItems(CraftingInventory inventory) {
		FilledList<ItemStack2> remaining = FilledList.filled(inventory.getSizeInventory(), ItemStack2.EMPTY);

		for (int i = 0; i < remaining.size(); ++i) {
			ItemStack2 stack = inventory.getStackInSlotRaw(i);
			if (stack.getItem().hasContainerItem()) {
				remaining.set(i, new ItemStack2(stack.getItem().getContainerItem2()));
			}
		}

		return remaining;
	}

	@Override
	public boolean matches(CraftingInventory inventory, World2 world) {
		// Pooled working copy of the ingredients; each matched ingredient is removed so it cannot
		// satisfy two stacks, and the list is recycled on both exits.
		RecyclableArrayList list = RecyclableArrayList.newInstance(ingredients);

		for (int y = 0; y < inventory.getHeight(); ++y) {
			for (int x = 0; x < inventory.getWidth(); ++x) {
				ItemStack2 stack = inventory.getStackInGrid(x, y);
				if (!stack.isEmpty()) {
					boolean found = false;

					for (Object element : list) {
						Ingredient ingredient = (Ingredient) element;
						if (ingredient.matches(stack)) {
							found = true;
							// The break right after removing keeps the for-each from advancing its
							// iterator past the change.
							list.remove(ingredient);
							break;
						}
					}

					if (!found) {
						list.recycle();
						return false;
					}
				}
			}
		}

		// Succeeds only if every ingredient was used; e.g. ingredients [paper, paper, sugar]
		// against a grid of two paper leave sugar unused and return false.
		return list.checkEmptyAndRecycle();
	}

	public static ShapelessRecipe deserialize(JsonObject object) {
		String group = JsonUtils.getString(object, "group", "");
		FilledList<Ingredient> ingredients = readIngredients(JsonUtils.getJsonArray(object, "ingredients"));
		if (ingredients.isEmpty()) {
			throw new JsonParseException("No ingredients for shapeless recipe");
		} else if (ingredients.size() > 9) {
			throw new JsonParseException("Too many ingredients for shapeless recipe");
		} else {
			ItemStack2 result = ShapedRecipe.deserializeItem(JsonUtils.getJsonObject(object, "result"), true);
			return new ShapelessRecipe(group, result, ingredients);
		}
	}

	private static FilledList<Ingredient> readIngredients(JsonArray array) {
		FilledList<Ingredient> ingredients = FilledList.create();

		for (int i = 0; i < array.size(); ++i) {
			Ingredient ingredient = ShapedRecipe.deserializeIngredient(array.get(i));
			// Ingredients that deserialize to Ingredient.EMPTY are dropped, so they count toward
			// neither the 1-to-9 limit nor the grid size check.
			if (ingredient != Ingredient.EMPTY) {
				ingredients.add(ingredient);
			}
		}

		return ingredients;
	}

	@Override
	public boolean fitsDimensions(int width, int height) {
		// Only the count matters: e.g. four ingredients fit a 2-by-2 grid but not a 1-by-3 one.
		return width * height >= ingredients.size();
	}
}
