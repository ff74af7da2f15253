package unnamed;

import it.unimi.dsi.fastutil.ints.IntAVLTreeSet;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntListIterator;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Finds crafting solutions to a recipe using an item counter.
 * <p>
 * Uses a bipartite matching between the recipe's ingredients and the available items.
 * See {@link #edgeIndex} for the bitset layout used.
 */
class CraftSolver {
    private final Recipe recipe;
    private final List<Ingredient> ingredients;
    private final int ingredientCount;
    /**
     * Item keys present in the counter that some ingredient accepts; slot index j stands for
     * slots[j].
     */
    private final int[] slots;
    private final int slotCount;
    private final BitSet graph;
    private final IntList stack;
    final ItemCounter counter;

    public CraftSolver(ItemCounter counter, Recipe recipe) {
        this.counter = counter;
        this.ingredients = new ArrayList<>();
        this.stack = new IntArrayList();
        this.recipe = recipe;
        ingredients.addAll(recipe.getIngredients());
        // Remove empty ingredients
        ingredients.removeIf(i -> i == Ingredient.EMPTY);

        ingredientCount = ingredients.size();
        slots = collectItems();
        slotCount = slots.length;

        // Create edges here
        graph = new BitSet(ingredientCount + slotCount + ingredientCount + ingredientCount * slotCount);
        // Flow bits start clear, so no edge is matched yet. BitSet grows on demand beyond the
        // initial size.
        for (int i = 0; i < ingredients.size(); i++) {
            // Edge from this ingredient to all matching items
            IntList items = ingredients.get(i).getItemIds();
            for (int j = 0; j < slotCount; j++) {
                if (items.contains(slots[j])) {
                    // Edge from this item to the ingredient
                    graph.set(edgeIndex(true, j, i));
                }
            }
        }
    }

    /**
     * Tries to craft the given recipe N times.
     *
     * @return {@literal true} if crafting is possible.
     */
    public boolean solve(int times, IntList consumed) {
        // Zero crafts always succeed and leave consumed untouched.
        if (times <= 0) {
            return true;
        }

        // Compute max matching
        int matching = 0;
        // Each successful search finds an alternating path from a slot to an unmatched ingredient,
        // adding one ingredient to the matching.
        while (search(times)) {
            // Only the path's first slot gains a use; inner slots just switch ingredients.
            int item = slots[stack.getInt(0)];
            counter.take(item, times);
            // The last entry is the ingredient just matched.
            int endSlot = stack.getInt(stack.size() - 1);
            mark(endSlot);

            // Invert flow
            for (int i = 0; i < stack.size() - 1; i++) {
                toggleFlow((i & 1) == 0, stack.get(i), stack.get(i + 1));
            }

            stack.clear();
            graph.clear(0, ingredientCount + slotCount);
            matching++;
        }

        // Found perfect matching - the crafting is possible
        boolean success = matching == ingredientCount;
        boolean collect = success && consumed != null;
        if (collect) {
            consumed.clear();
        }

        // Reset marks
        graph.clear(0, ingredientCount + slotCount + ingredientCount);
        // Matched edges are unflipped and their items added back, so the counts taken during the
        // search are returned before leaving.
        int ii = 0;
        List<Ingredient> recipeIngredients = recipe.getIngredients();
        for (int i = 0; i < recipeIngredients.size(); i++) {
            // consumed gets one entry per recipe ingredient in recipe order, 0 for empty ones.
            if (collect && recipeIngredients.get(i) == Ingredient.EMPTY) {
                consumed.add(0);
                continue;
            }

            for (int j = 0; j < slotCount; j++) {
                if (hasFlow(false, ii, j)) {
                    toggleFlow(true, j, ii);
                    // Restore the item count
                    counter.addCount(slots[j], times);

                    if(collect) {
                        consumed.add(slots[j]);
                    }
                }
            }

            ii++;
        }

        return success;
    }

    private int[] collectItems() {
        // Sorted, without duplicates or zero-count keys.
        IntCollection set = new IntAVLTreeSet();
        for (Ingredient ingredient : ingredients) {
            set.addAll(ingredient.getItemIds());
        }

        IntIterator it = set.iterator();
        while (it.hasNext()) {
            if (!counter.contains(it.nextInt())) {
                it.remove();
            }
        }

        return set.toIntArray();
    }

    /**
     * Uses DFS to search an alternate path <br>
     * if possible, extends the matching and
     * returns {@code true}, otherwise returns
     * {@code false}.
     */
    private boolean search(int amount) {
        int itemc = slotCount;
        // Start from slots holding at least the required amount
        for (int i = 0; i < itemc; i++) {
            // A slot may start several paths while it holds enough, so one item type can fill
            // several ingredients.
            if (counter.counts.get(slots[i]) >= amount) {
                push(false, i);

                DFS:
                // Do lookup within subgraph
                while (!stack.isEmpty()) {
                    // Odd stack length means the top is a slot and the next node is an ingredient;
                    // paths alternate slot, ingredient, slot.
                    int len = stack.size();

                    // Check which side we're on
                    final boolean isIngredient = (len & 1) == 1;
                    int n = stack.getInt(len - 1);

                    // Stop at an ingredient that is not matched yet
                    if (!isIngredient && !isMarked(n)) {
                        break;
                    }

                    // Push next node onto stack
                    int cnt = isIngredient ? ingredientCount : itemc;
                    for (int j = 0; j < cnt; j++) {
                        // Push marks are not cleared between start slots, so each node is tried at
                        // most once per search.
                        if (isPushed(isIngredient, j) || !hasEdge(isIngredient, n, j)
                                || !hasFlow(isIngredient, n, j)) {
                            continue;
                        }

                        push(isIngredient, j);
                        continue DFS;
                    }

                    // Backtrack one step if nothing was pushed
                    int nn = stack.size();
                    if (nn == len) {
                        // No nodes visited
                        stack.removeInt(nn - 1);
                        continue;
                    }
                }

                if (!stack.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isMarked(int n) {
        return graph.get(nodeIndex(n));
    }

    private void mark(int n) {
        graph.set(nodeIndex(n));
    }

    private int nodeIndex(int n) {
        return ingredientCount + slotCount + n;
    }

    private boolean hasEdge(boolean direction, int n, int j) {
        return graph.get(edgeIndex(direction, n, j));
    }

    private boolean hasFlow(boolean direction, int n, int j) {
        // From a slot an edge is usable while unmatched (flow bit clear); from an ingredient only
        // when matched (bit set).
        return direction != graph.get(1 + edgeIndex(direction, n, j));
    }

    private void toggleFlow(boolean direction, int i, int j) {
        graph.flip(1 + edgeIndex(direction, i, j));
    }

    /**
     * Maps two (x, y) IDs into a single {@link BitSet} index.
     * <pre>
     * The bitset is laid out as [P (I + S) | M (I) | E (2 * I * S)], where P are the
     * push marks, M the ingredient marks and E the edges, S is the slot count and I
     * is the ingredient count. Every slot X ingredient edge is written as a pair
     * of bits where the left bit is the edge's existence and the right bit is the
     * flow direction. Edges are ordered by slot first, then by ingredient.
     * </pre>
     */
    private int edgeIndex(boolean direction, int n, int j) {
        // Both directions map to edge slot * I + ingredient: I = 2, S = 3, slot 1, ingredient 0
        // give bit 11, flow bit 12.
        int edgeNum = direction ? n * ingredientCount + j : j * ingredientCount + n;
        return ingredientCount + slotCount + ingredientCount + 2 * edgeNum;
    }

    /**
     * Pushes a node onto the stack.
     *
     * @param direction {@literal true} for an ingredient, {@literal false} for a slot
     * @param position  Node position within that type
     */
    private void push(boolean direction, int position) {
        graph.set(pushIndex(direction, position));
        stack.add(position);
    }

    private boolean isPushed(boolean direction, int position) {
        return graph.get(pushIndex(direction, position));
    }

    private int pushIndex(boolean direction, int position) {
        return (direction ? 0 : ingredientCount) + position;
    }

    /**
     * Computes the amount of times the given recipe can be crafted with
     * the given items. Uses binary search to look for a possible value.
     *
     * @param max          Maximal value to try
     * @param consumeItems List to fill with the items consumed after crafting
     * @return Amount of times this recipe can be crafted with given items
     */
    public int findMaxCrafts(int max, IntList consumeItems) {
        int low = 0;
        // High is one past the bound and taken as infeasible; low stays feasible, since zero
        // crafts always succeed.
        int high = Math.min(max, maxAvailable()) + 1;

        while (true) {
            // With a bound of 4: high 5, try 2 (ok, low 2), 3 (fails, high 3), then 2 again with
            // high - low = 1, return 2.
            int how = (low + high) / 2;
            if (solve(how, null)) {
                // This many crafting is possible
                if (high - low <= 1) {
                    // Edge case check
                    if (how > 0) {
                        // The probes pass null, so the answer is solved again to fill the list.
                        solve(how, consumeItems);
                    }
                    return how;
                }
                low = how;
            } else {
                high = how;
            }
        }
    }

    /**
     * Upper bound: per ingredient the largest single item count, then the minimum; counts 3 and 7
     * against 2 give 2.
     */
    private int maxAvailable() {
        int min = Integer.MAX_VALUE;

        for (Ingredient ingredient : ingredients) {
            int v = 0;

            for (IntListIterator it = ingredient.getItemIds().iterator(); it.hasNext(); ) {
                final int id = it.nextInt();
                v = Math.max(v, counter.counts.get(id));
            }

            // If at least one ingredient can't be fulfilled, no need to try anything
            if (min > 0) {
                min = Math.min(min, v);
            }
        }

        return min;
    }
}
