/*
 * Two-way mapping between int IDs and values, kept in two fastutil maps that compare values by
 * reference, plus a list that records values in insertion order for iteration and size. add picks
 * an ID and register writes all three structures together; remove and clear undo them together.
 * asList exposes the live list, so changes made through it bypass the maps.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.List;

public final class IdRegistry implements Registry {

    private static final Object NULL_KEY = null;
    private final List entries;
    private final Int2ReferenceMap idToValue;
    private final Reference2IntMap valueToId;

    /**
     * Sets -1 as the lookup default on every map it receives, including those built by copy, so
     * getId reports absent values as -1.
     */
    private IdRegistry(List entries, Int2ReferenceMap idToValue, Reference2IntMap valueToId) {
        this.entries = entries;
        this.idToValue = idToValue;
        this.valueToId = valueToId;
        valueToId.defaultReturnValue(-1);
    }

    public IdRegistry(int capacity) {
        this(
                new ReferenceArrayList(capacity),
                new Int2ReferenceOpenHashMap(capacity),
                new Reference2IntOpenHashMap(capacity));
    }

    public int getId(Object value) {
        return valueToId.getInt(value);
    }

    public Object getById(int id) {
        return idToValue.get(id);
    }

    /**
     * The new ID is the entry count before the call, or the next free ID above it if that one is
     * in use. Example: 3 entries gives ID 3.
     */
    public int add(Object value) {
        int size = entries.size();
        while (idToValue.containsKey(size)) {
            size++;
        }
        register(value, size);
        return size;
    }

    /**
     * Writes the pairing without checking whether the ID or value is already present; the caller
     * chooses the ID.
     */
    public void register(Object value, int id) {
        valueToId.put(value, id);
        idToValue.put(id, value);
        entries.add(value);
    }

    public Object remove(int id) {
        // First we remove as we want to return the
        // old value removed from the int-to-object mapping
        Object value = idToValue.remove(id);
        if (value != null) {
            // The two-argument remove drops the value's entry only while it still maps to this ID.
            valueToId.remove(value, id);
            entries.remove(value);
        }
        return value;
    }

    @Override
    public Iterator iterator() {
        return entries.iterator();
    }

    public void clear() {
        valueToId.clear();
        idToValue.clear();
        entries.clear();
    }

    public int size() {
        return entries.size();
    }

    public List asList() {
        return entries;
    }

    /**
     * Copies the list and both maps so the copy and the original change independently; the values
     * themselves are shared.
     */
    public IdRegistry copy() {
        return new IdRegistry(
                new ReferenceArrayList(entries),
                new Int2ReferenceOpenHashMap(idToValue),
                new Reference2IntOpenHashMap(valueToId));
    }

}
