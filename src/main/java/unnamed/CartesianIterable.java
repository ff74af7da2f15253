/*
 * Exposes a fixed array of iterables as an iterable over their Cartesian product, with each
 * iterator call starting a fresh CartesianIterator; with no iterables, one empty array is handed
 * to CompactIterators.singleton as the only tuple.
 */
package unnamed;

import dev.xdark.feder.collection.CompactIterators;

import java.util.Iterator;

public final class CartesianIterable<T> implements Iterable {

    private final Class componentType;
    private final Iterable[] iterables;

    CartesianIterable(Class componentType, Iterable[] iterables) {
        this.componentType = componentType;
        this.iterables = iterables;
    }

    @Override
    public Iterator iterator() {
        Class componentType = this.componentType;
        Iterable[] iterables = this.iterables;
        return iterables.length == 0 ? CompactIterators.singleton((Object[]) new Object[0]) : new CartesianIterator(componentType,
                                                                                                                      iterables);
    }

    /**
     * Counts the component iterables, which is the length of each tuple, not the number of tuples.
     */
    public int size() {
        return this.iterables.length;
    }
}
