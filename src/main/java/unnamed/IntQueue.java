/*
 * Waiting elements sit between head, the next to poll, and tail, the next free slot. Polled slots
 * are reused only when add reaches the end of the array.
 */
package unnamed;

import java.util.Arrays;

/**
 * First-in first-out queue of ints over an array that grows as needed.
 */
public final class IntQueue {
    private int[] elements;
    private int head;
    private int tail;

    public IntQueue(int capacity) {
        // At least one slot, so doubling in add always grows the array.
        this.elements = new int[Math.max(1, capacity)];
    }

    public void add(int value) {
        if (tail == elements.length) {
            // Example: with capacity 4, four adds and two polls leave head 2 and tail 4. The next
            // add moves the two waiting values to slots 0 and 1 and writes at slot 2 without
            // growing.
            if (head > 0) {
                // Moves the waiting elements to the front before growing.
                System.arraycopy(elements, head, elements, 0, tail - head);
                tail -= head;
                head = 0;
            } else {
                elements = Arrays.copyOf(elements, elements.length * 2);
            }
        }
        elements[tail++] = value;
    }

    public int poll() {
        if (head == tail) {
            throw new IllegalStateException("Queue is empty");
        }
        return elements[head++];
    }

    public boolean isEmpty() {
        return head == tail;
    }

    /**
     * Empties the queue; the array grows to at least the given capacity.
     */
    public void reset(int capacity) {
        // A larger capacity allocates a new empty array; a smaller one keeps the current array.
        head = 0;
        tail = 0;
        if (capacity > elements.length) {
            elements = new int[capacity];
        }
    }
}
