/*
 * Maps data keys to search indexes by reference identity. On a resource reload it rebuilds every
 * registered index as an async task and blocks until all of them finish.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class SearchIndexRegistry implements ResourceReloadListener {
    public static final DataKey<ItemStack2> itemKey = new DataKey<>();
    public static final DataKey<RecipeList> recipeKey = new DataKey<>();

    private final Map<DataKey<?>, SearchIndex<?>> indexes = new Reference2ObjectArrayMap<>(2);

    public void reloadAll() {
        Collection<SearchIndex<?>> values = indexes.values();
        int i = values.size();

        Iterator<SearchIndex<?>> it = values.iterator();
        // Tasks fill the array from the end while the iterator walks forward. Since i starts at
        // the size, each slot is filled exactly once.
        CompletableFuture[] tasks = new CompletableFuture[i];

        while (i-- > 0) {
            SearchIndex<?> searchIndex = it.next();
            tasks[i] = ClientUtil.runAsync(searchIndex::rebuild);
        }

        // Rebuild all in parallel
        CompletableFuture.allOf(tasks).join();
    }

    @Override
    public void onResourceManagerReload(GameResourceManager resourceManager) {
        reloadAll();
    }

    public <T> void register(DataKey<T> key, SearchIndex<T> index) {
        // Registering the same key again replaces the earlier index.
        indexes.put(key, index);
    }

    public <T> ResourceLister getIndex(DataKey<T> key) {
        // Null when the key was never registered.
        return indexes.get(key);
    }
}
