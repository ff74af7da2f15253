/*
 * Holds a shaped crafting recipe and tests crafting grids against it. deserialize reads the JSON
 * pattern, trims its empty border with shrink, maps each symbol through the key to build a
 * row-major ingredient list, and reads the result. matches slides the pattern over every offset
 * where it fits. At each offset, checkMatch tests every grid cell both mirrored and plain, so
 * cells outside the pattern must also satisfy the empty ingredient.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A crafting recipe with a fixed pattern of width x height ingredients (row by row). The pattern
 * may sit anywhere in the grid and may be mirrored left to right.
 */
public class ShapedRecipe implements Recipe {
    private final int recipeWidth;
    private final int recipeHeight;
    /**
     * Row-major, with recipeWidth * recipeHeight entries: the cell at column c, row r sits at
     * index c + r * recipeWidth.
     */
    private final FilledList<Ingredient> recipeItems;
    private final ItemStack2 recipeOutput;
    private final String group;

    public ShapedRecipe(String group, int width, int height, FilledList<Ingredient> ingredients, ItemStack2 result) {
        this.group = group;
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = ingredients;
        this.recipeOutput = result;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public ItemStack2 getCraftingResult() {
        return recipeOutput;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inventory) {
        // Has one entry per slot, all EMPTY except slots whose item has a container item, which
        // get a new stack of that container item.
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
    public FilledList<Ingredient> getIngredients() {
        return recipeItems;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // The arguments are the grid's size, and the recipe fits only if both are at least its
        // own: a 2x2 grid cannot take a 3x1 recipe.
        return width >= recipeWidth && height >= recipeHeight;
    }

    @Override
    public boolean matches(CraftingInventory inventory, World2 world) {
        // Offsets run from 0 to grid size minus pattern size. A 2x2 pattern in a 3x3 grid is tried
        // at four offsets, each mirrored first and then plain, and the first match wins. A grid
        // smaller than the pattern runs no loop and gives false.
        for (int x = 0; x <= inventory.getWidth() - recipeWidth; ++x) {
            for (int y = 0; y <= inventory.getHeight() - recipeHeight; ++y) {
                if (checkMatch(inventory, x, y, true) || checkMatch(inventory, x, y, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Does the grid hold the pattern at offset (offsetX, offsetY), mirrored or not, with every
    // other cell empty?
    private boolean checkMatch(CraftingInventory inventory, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < inventory.getWidth(); ++x) {
            for (int y = 0; y < inventory.getHeight(); ++y) {
                // Gives the cell's position relative to the pattern's corner; cells outside the
                // pattern keep Ingredient.EMPTY and are tested against it.
                int px = x - offsetX;
                int py = y - offsetY;
                Ingredient ingredient = Ingredient.EMPTY;
                if (px >= 0 && py >= 0 && px < recipeWidth && py < recipeHeight) {
                    // Mirroring reads each row from its right end: with width 3, px 0 and py 1,
                    // the index is 3 - 0 - 1 + 3 = 5 instead of 3.
                    ingredient = recipeItems.get(mirrored ? recipeWidth - px - 1 + py * recipeWidth : px + py * recipeWidth);
                }
                if (!ingredient.apply(inventory.getStackInGrid(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getRecipeWidth() {
        return recipeWidth;
    }

    public int getRecipeHeight() {
        return recipeHeight;
    }

    /**
     * Reads a "crafting_shaped" recipe: its pattern rows, the key that maps each pattern character
     * to an ingredient (space is empty), the result and the optional group.
     */
    public static Recipe deserialize(JsonObject json) {
        String group = JsonUtils.getString(json, "group", "");
        Map<String, Ingredient> key = deserializeKey(JsonUtils.getJsonObject(json, "key"));
        // Width and height come from the trimmed pattern, so a pattern with an all-space border
        // becomes a smaller recipe that can sit at several offsets.
        String[] pattern = shrink(patternFromJson(JsonUtils.getJsonArray(json, "pattern")));
        int width = pattern[0].length();
        int height = pattern.length;
        FilledList<Ingredient> ingredients = deserializeIngredients(pattern, key, width, height);
        // The result is read with useCount true, so it takes an optional count and defaults its
        // data to 0.
        ItemStack2 result = deserializeItem(JsonUtils.getJsonObject(json, "result"), true);
        return new ShapedRecipe(group, width, height, ingredients, result);
    }

    private static FilledList<Ingredient> deserializeIngredients(String[] pattern, Map<String, Ingredient> keys, int width, int height) {
        // Every pattern cell is written below, so the EMPTY fill is fully replaced. Space is
        // dropped from the unused set because deserializeKey always adds it, so the pattern need
        // not use it.
        FilledList<Ingredient> ingredients = FilledList.filled(width * height, Ingredient.EMPTY);
        Set<String> unused = new HashSet<>(keys.keySet());
        unused.remove(" ");
        for (int row = 0; row < pattern.length; ++row) {
            for (int col = 0; col < pattern[row].length(); ++col) {
                String symbol = pattern[row].substring(col, col + 1);
                Ingredient ingredient = keys.get(symbol);
                if (ingredient == null) {
                    throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                }
                unused.remove(symbol);
                // Row-major, the same layout checkMatch reads: row 1, column 2 of a width-3
                // pattern goes to index 5.
                ingredients.set(col + width * row, ingredient);
            }
        }
        if (!unused.isEmpty()) {
            throw new JsonSyntaxException("Key defines symbols that aren't used in pattern: " + unused);
        }
        return ingredients;
    }

    /**
     * Cuts the empty columns and rows around the pattern.
     */
    private static String[] shrink(String... rows) {
        // first starts at the maximum, so taking the minimum over rows finds the leftmost
        // non-space column. An all-space row contributes its length, and since all rows share one
        // width, that is never left of a real column.
        int first = Integer.MAX_VALUE;
        int last = 0;
        int leadingEmpty = 0;
        int trailingEmpty = 0;
        for (int i = 0; i < rows.length; ++i) {
            String row = rows[i];
            first = Math.min(first, firstNonSpace(row));
            int lastChar = lastNonSpace(row);
            last = Math.max(last, lastChar);
            // leadingEmpty grows only while every row so far has been empty; trailingEmpty counts
            // the empty rows since the last non-empty one and is reset by each non-empty row.
            if (lastChar < 0) {
                if (leadingEmpty == i) {
                    ++leadingEmpty;
                }
                ++trailingEmpty;
            } else {
                trailingEmpty = 0;
            }
        }
        // When every row is empty, no rows are returned.
        if (rows.length == trailingEmpty) {
            return new String[0];
        }
        // For the rows "   ", " a " and " ab", first is 1, last 2, leadingEmpty 1 and
        // trailingEmpty 0, which gives the rows "a " and "ab".
        String[] result = new String[rows.length - trailingEmpty - leadingEmpty];
        for (int i = 0; i < result.length; ++i) {
            result[i] = rows[i + leadingEmpty].substring(first, last + 1);
        }
        return result;
    }

    /**
     * Returns the row length when the row is all spaces.
     */
    private static int firstNonSpace(String row) {
        int i = 0;
        while (i < row.length() && row.charAt(i) == ' ') {
            ++i;
        }
        return i;
    }

    /**
     * Returns -1 when the row is all spaces, which shrink uses to spot empty rows.
     */
    private static int lastNonSpace(String row) {
        int i = row.length() - 1;
        while (i >= 0 && row.charAt(i) == ' ') {
            --i;
        }
        return i;
    }

    private static String[] patternFromJson(JsonArray array) {
        String[] rows = new String[array.size()];
        // The pattern must have 1 to 3 rows, and each row at most 3 characters, all the same width
        // as the first row.
        if (rows.length > 3) {
            throw new JsonSyntaxException("Invalid pattern: too many rows, 3 is maximum");
        } else if (rows.length == 0) {
            throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
        }
        for (int i = 0; i < rows.length; ++i) {
            String row = JsonUtils.asString(array.get(i), "pattern[" + i + "]");
            if (row.length() > 3) {
                throw new JsonSyntaxException("Invalid pattern: too many columns, 3 is maximum");
            }
            if (i > 0 && rows[0].length() != row.length()) {
                throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
            }
            rows[i] = row;
        }
        return rows;
    }

    private static Map<String, Ingredient> deserializeKey(JsonObject json) {
        Map<String, Ingredient> keys = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Symbols must be single characters because deserializeIngredients looks up the
            // pattern one character at a time.
            if (entry.getKey().length() != 1) {
                throw new JsonSyntaxException("Invalid key entry: '" + entry.getKey() + "' is an invalid symbol (must be 1 character only).");
            }
            if (" ".equals(entry.getKey())) {
                throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
            }
            keys.put(entry.getKey(), deserializeIngredient(entry.getValue()));
        }
        // Space is mapped to the empty ingredient after the loop, and the loop rejects it as a
        // key, so it cannot be redefined.
        keys.put(" ", Ingredient.EMPTY);
        return keys;
    }

    /**
     * One item object, or an array of them of which any one will do.
     */
    public static Ingredient deserializeIngredient(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonObject()) {
            return Ingredient.fromStacks(deserializeItem(json.getAsJsonObject(), false));
        }
        if (!json.isJsonArray()) {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        JsonArray array = json.getAsJsonArray();
        if (array.size() == 0) {
            throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        }
        ItemStack2[] stacks = new ItemStack2[array.size()];
        for (int i = 0; i < array.size(); ++i) {
            // Each array entry must itself be an object, and it is read with useCount false, so
            // its count stays 1.
            stacks[i] = deserializeItem(JsonUtils.getJsonObject(array.get(i), "item"), false);
        }
        return Ingredient.fromStacks(stacks);
    }

    /**
     * An item object: "item" by name, "data" (without it an ingredient accepts any metadata and a
     * result has metadata 0) and, for results, "count".
     */
    public static ItemStack2 deserializeItem(JsonObject json, boolean useCount) {
        String name = JsonUtils.getString(json, "item");
        // An item name that does not resolve makes the whole recipe fail.
        BaseItem item = BaseItem.getByName(name);
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + name + "'");
        }
        // An explicit data value is always used; without one, results get 0 and ingredients get
        // 32767.
        int data = json.has("data") ? JsonUtils.getInt(json, "data") : useCount ? 0 : 32767;
        int count = useCount ? JsonUtils.getIntOrDefault(json, "count", 1) : 1;
        return new ItemStack2(item, count, data);
    }
}
