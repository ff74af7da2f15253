package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds entries by any part of their texts. lookup gives the entries whose text contains the
 * query, each once, in the order they were first added.
 */
public final class StringIndex {
    private final ArrayList<Object> entries = new ArrayList<>();
    private final ArrayList<String> texts = new ArrayList<>();

    public StringIndex() {
    }

    public void add(Object entry, String text) {
        entries.add(entry);
        texts.add(text);
    }

    /**
     * Called once the entries are in: releases the spare room of the lists.
     */
    public void build() {
        entries.trimToSize();
        texts.trimToSize();
    }

    public List lookup(String query) {
        Set<Object> found = new LinkedHashSet<>();
        for (int i = 0, n = texts.size(); i < n; ++i) {
            if (texts.get(i).contains(query)) {
                found.add(entries.get(i));
            }
        }
        return new ArrayList<>(found);
    }
}
