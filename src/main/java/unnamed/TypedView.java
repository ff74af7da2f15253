/*
 * Lazy per-type view over an InstanceIndex. Each iterator resolves the type through ensureType,
 * which may register it or throw, then filters that type's list by instanceof.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterators;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TypedView<S> implements Iterable<S> {

  final InstanceIndex owner;
  final Class<S> type;

  TypedView(InstanceIndex owner, Class<S> type) {
    this.owner = owner;
    this.type = type;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Iterator<S> iterator() {
    List<Object> values = ((Map<Class<?>, List<Object>>) owner.instancesByType)
      .get(owner.ensureType(type));
    // No list exists yet when the type is registered but has no members.
    if (values == null) {
      return Collections.emptyIterator();
    }
    return CompactIterators.filterInstanceof(values.iterator(), type);
  }
}
