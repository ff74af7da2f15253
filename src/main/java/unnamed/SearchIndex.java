/*
 * Indexes entries by lowercased names and lowercased tag strings in two StringIndex instances and
 * answers queries through listFiles. Entries are remembered in insertion order, and indexOf gives
 * each entry's position, which is the merge order when name and tag results are combined. rebuild
 * replaces both indexes, re-adds every stored entry and then calls build, which add does not call.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterables;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public final class SearchIndex<T> implements ResourceLister {
    protected StringIndex nameIndex = new StringIndex();
    protected StringIndex tagIndex = new StringIndex();

    private final Function nameFunction, tagFunction;

    // Keeps track of added indices
    private final List entries = new ArrayList<>();
    private final Object2IntMap indexOf = new Object2IntOpenHashMap();

    public SearchIndex(Function nameFunction, Function tagFunction) {
        this.nameFunction = nameFunction;
        this.tagFunction = tagFunction;
    }

    public void rebuild() {
        nameIndex = new StringIndex();
        tagIndex = new StringIndex();

        List<T> entryList = entries;
        for (int i = 0, j = entryList.size(); i < j; i++) {
            indexEntry(entryList.get(i));
        }

        nameIndex.build();
        tagIndex.build();
    }

    public void add(T entry) {
        // Record insertion order
        indexOf.put(entry, entries.size());
        entries.add(entry);

        indexEntry(entry);
    }

    private void indexEntry(T entry) {
        for (NamespacedId tag : (Iterable<NamespacedId>) tagFunction.apply(entry)) {
            tagIndex.add(entry, tag.toString().toLowerCase(Locale.ROOT));
        }
        for (String name : (Iterable<String>) nameFunction.apply(entry)) {
            nameIndex.add(entry, name.toLowerCase(Locale.ROOT));
        }
    }

    @Override
    public List listFiles(String s) {
        List nameSearch = nameIndex.lookup(s);
        // A query without a colon searches names only. With a colon, tag hits are merged with name
        // hits in insertion order, and an empty tag result falls back to the name hits alone.
        if (s.indexOf(':') < 0) {
            return nameSearch;
        }

        List tagSearch = tagIndex.lookup(s);
        return tagSearch.isEmpty() ? nameSearch : CompactIterables.newArrayList(new MergedIterator(nameSearch.iterator(), tagSearch.iterator(), indexOf));
    }
}
