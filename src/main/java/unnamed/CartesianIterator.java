/*
 * Walks the Cartesian product of several iterables like an odometer, with the last position
 * changing fastest. hasNext finds the rightmost iterator that still has elements and restarts the
 * exhausted ones to its right from their iterables; nextTuple then pulls one element per position
 * from there on into one reused array. An empty iterable, or exhaustion of the first position,
 * clears all state and ends iteration for good.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class CartesianIterator implements Iterator {
    /**
     * -2 means not started and -1 means finished; any other value is the first tuple position
     * nextTuple must refill, and it equals the tuple length once a tuple is complete.
     */
    private int index = -2;
    private final Iterable[] iterables;
    private final Iterator[] iterators;
    private final Object[] current;

    CartesianIterator(Class componentType, Iterable[] iterables) {
        this.iterables = iterables;
        int length = iterables.length;
        Iterator[] iterators = this.iterators = new Iterator[length];
        for (int i = 0; i < length; i++) {
            iterators[i] = iterables[i].iterator();
        }
        this.current = CartesianIterables.newArray(componentType, length);
    }

    private void reset() {
        this.index = -1;
        Arrays.fill(this.iterators, null);
        Arrays.fill(this.current, null);
    }

    @Override
    public boolean hasNext() {
        if (this.index == -2) {
            this.index = 0;
            for (Iterator iterator : this.iterators) {
                if (!iterator.hasNext()) {
                    reset();
                    break;
                }
            }

            return this.index >= 0;
        }

        Iterator[] iterators = this.iterators;
        Iterable[] iterables = this.iterables;
        if (this.index >= iterators.length) {
            this.index = iterators.length - 1;
            // For [a1,a2] x [b1,b2], after (a1,b2) the second iterator is exhausted, so it is
            // restarted and index drops to 0; the next tuple is then (a2,b1).
            while (this.index >= 0) {
                if (iterators[this.index].hasNext()) {
                    break;
                }
                if (this.index == 0) {
                    reset();
                    break;
                }
                Iterator iterator = iterables[this.index].iterator();
                iterators[this.index] = iterator;
                if (iterator.hasNext()) {
                    this.index--;
                } else {
                    reset();
                    break;
                }
            }
        }

        return this.index >= 0;
    }

    public Object[] nextTuple() {
        if (hasNext()) {
            Iterator[] iterators = this.iterators;
            Object[] current = this.current;
            // Only positions from index to the end are overwritten, so earlier positions keep the
            // previous tuple's values in the same shared array.
            while (this.index < iterators.length) {
                current[this.index] = iterators[this.index].next();
                this.index++;
            }
            return current;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextTuple();
    }

}
