/*
 * Merges two iterators into one by ranking each head element by its int value in the order map,
 * and emits the lower-ranked head first. Each source keeps one element of lookahead in firstNext
 * and secondNext, which are refilled only for the side or sides just consumed.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Iterator;

/**
 * Merges the entries from two sorted iterators into one
 * sorted using the indices given as ordering.
 */
final class MergedIterator extends AbstractIterator {
    private final Iterator first;
    private final Iterator second;
    private final Object2IntMap order;
    private Object firstNext;
    private Object secondNext;

    public MergedIterator(Iterator first, Iterator second, Object2IntMap order) {
        this.first = first;
        this.second = second;
        this.order = order;

        // Primes the lookahead. A null head marks that source as exhausted, so a null element
        // coming from a source is treated as its end.
        this.firstNext = first.hasNext() ? first.next() : null;
        this.secondNext = second.hasNext() ? second.next() : null;
    }

    @Override
    protected Object computeNext() {
        final Object firstNext = this.firstNext;
        final Object secondNext = this.secondNext;

        // No more entries
        if (firstNext == null && secondNext == null) {
            return endOfData();
        }

        int cmp;
        // The same reference at both heads counts as a tie. It is emitted once and both sources
        // advance, so the duplicate is dropped.
        if (firstNext == secondNext) {
            cmp = 0;
        } else if (firstNext == null) {
            cmp = 1; // Only second remains
        } else if (secondNext == null) {
            cmp = -1; // Only first remains
        } else {
            Object2IntMap order = this.order;
            cmp = Integer.compare(order.getInt(firstNext), order.getInt(secondNext));
        }

        // For example, if the order map gives firstNext the value 3 and secondNext the value 7,
        // cmp is -1. firstNext is returned and only the first source advances.
        Object value = cmp <= 0 ? firstNext : secondNext;

        if (cmp <= 0) {
            Iterator first = this.first;
            this.firstNext = first.hasNext() ? first.next() : null;
        }

        if (cmp >= 0) {
            Iterator second = this.second;
            this.secondNext = second.hasNext() ? second.next() : null;
        }

        return value;
    }
}
