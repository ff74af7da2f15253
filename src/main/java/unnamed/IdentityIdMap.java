/*
 * Two-way registry between objects and int indices, keyed by reference identity. A hash map gives
 * an object's index, and a list grown with null slots gives the object at an index.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterators;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.List;

public final class IdentityIdMap implements Registry {

  private final Reference2IntMap indexes;
  private final List values;

  public IdentityIdMap() {
    this(512);
  }

  public IdentityIdMap(int expected) {
    this(expected, 0.75f);
  }

  public IdentityIdMap(int expected, float loadFactor) {
    this.values = new ReferenceArrayList(expected);
    this.indexes = new Reference2IntOpenHashMap(expected, loadFactor);
    // Lets indexOf report an absent object as -1, and lets remove detect one.
    indexes.defaultReturnValue(-1);
  }

  @SuppressWarnings("unchecked")
  public final void put(Object value, int index) {
    indexes.put(value, index);
    List values = this.values;
    // Pads with nulls until index is a valid slot; for example, put(x, 5) on an empty map adds six
    // nulls, then fills slot 5.
    while (values.size() <= index) {
      values.add(null);
    }
    values.set(index, value);
  }

  @SuppressWarnings("unchecked")
  public final void remove(Object value) {
    // removeInt returns -1 for an unknown object, so no slot is cleared.
    int index = indexes.removeInt(value);
    if (index != -1) {
      values.set(index, null);
    }
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  public final int indexOf(Object value) {
    return indexes.getInt(value);
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  public final int getIndexOrDefault(Object value, int def) {
    return indexes.getOrDefault(value, def);
  }

  public final Object get(int index) {
    List values = this.values;
    // Negative or out-of-range indices read as null rather than throwing.
    if (index < 0 || index >= values.size()) {
      return null;
    }

    return values.get(index);
  }

  @Override
  public Iterator<Object> iterator() {
    // Empty slots hold null and are skipped here.
    return CompactIterators.filterNulls(values);
  }

  public int size() {
    // Counts mapped objects, not list slots, so padding never adds to it.
    return indexes.size();
  }
}
