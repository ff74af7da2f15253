/*
 * Set of objects that keeps a list of assignable members for each registered class, so lookups by
 * type read a ready list. The base type's list is the main membership list behind size and
 * iteration. Types are registered when ofType or contains first asks for them. Each registration
 * also goes into a static set shared by all indexes, and later indexes replay that set when they
 * are built. Every change refreshes cachedEmpty, because isEmpty returns it directly.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterables;
import dev.xdark.feder.collection.CompactIterators;
import dev.xdark.feder.collection.RecyclableListReadOnlyIterator;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceIndex extends AbstractSet<Object> {

  /**
   * Shared across all indexes and possibly threads, hence the concurrent set.
   */
  private static final Set<Class<?>> knownTypes = ConcurrentHashMap.newKeySet();

  private final Set<Class<?>> searchedTypes = new ReferenceOpenHashSet<>();
  /**
   * Package-private so TypedView can read the lists.
   */
  final Map<Class<?>, List<Object>> instancesByType = new Reference2ObjectOpenHashMap<>();
  private final List<Object> instances = new ArrayList<>();
  private final Class<?> baseType;
  public boolean cachedEmpty;

  public InstanceIndex(Class<?> baseType) {
    this.baseType = baseType;
    searchedTypes.add(baseType);
    instancesByType.put(baseType, instances);

    // Resolve types that were registered before
    for (Class<?> type : knownTypes) {
      registerType(type);
    }

    cachedEmpty = instances.size() == 0;
  }

  protected void registerType(Class<?> type) {
    knownTypes.add(type);
    // Back-fills the new type's list from members already present, then marks the type as
    // searched.
    for (int i = 0, l = instances.size(); i < l; ++i) {
      Object entity = instances.get(i);
      if (type.isAssignableFrom(entity.getClass())) {
        indexInstance(entity, type);
      }
    }
    searchedTypes.add(type);
  }

  protected Class<?> ensureType(Class<?> type) {
    if (searchedTypes.contains(type)) {
      return type;
    }
    // A subtype of the base type is registered on first use; any other unregistered type is
    // rejected.
    if (baseType.isAssignableFrom(type)) {
      registerType(type);
      return type;
    }
    throw new IllegalArgumentException("Don't know how to search for " + type);
  }

  @Override
  public boolean add(Object value) {
    // There is no duplicate check: adding an object twice lists it twice, and add always returns
    // true.
    for (Class<?> t : searchedTypes) {
      if (t.isAssignableFrom(value.getClass())) {
        indexInstance(value, t);
      }
    }

    cachedEmpty = instances.size() == 0;
    return true;
  }

  private void indexInstance(Object value, Class<?> type) {
    List<Object> exists = instancesByType.get(type);
    if (exists == null) {
      instancesByType.put(type, CompactIterables.newArrayList(value));
    } else {
      exists.add(value);
    }

    cachedEmpty = instances.size() == 0;
  }

  @Override
  public boolean remove(Object value) {
    boolean anyChanged = false;

    for (Class<?> t : searchedTypes) {
      // Removes one occurrence from each matching list; the result is true if any list changed.
      if (t.isAssignableFrom(value.getClass())) {
        List<Object> exists = instancesByType.get(t);
        if (exists != null && exists.remove(value)) {
          anyChanged = true;
        }
      }
    }

    cachedEmpty = instances.size() == 0;
    return anyChanged;
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public boolean contains(Object o) {
    // Searches only the list for the object's exact runtime class, registering that class if it is
    // new, so this can throw IllegalArgumentException.
    return CompactIterators.contains(ofType(o.getClass()).iterator(), o);
  }

  public <S> Iterable<S> ofType(Class<S> type) {
    return new TypedView(this, type);
  }

  @Override
  public Iterator<Object> iterator() {
    return instances.isEmpty() ? Collections.emptyIterator() : RecyclableListReadOnlyIterator.get(instances);
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<Object> getInstances() { return this.instances; }

  @Override
  public int size() {
    return instances.size();
  }

  @Override
  public boolean isEmpty() {
    return cachedEmpty;
  }
}
