/*
 * get and value return the same field; add wraps on overflow, as Java int arithmetic does.
 */
package unnamed;

/**
 * A mutable int, such as a tick counter.
 */
public final class IntCounter {
    private int value;

    public IntCounter() {
    }

    public IntCounter(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public int value() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    public void add(int amount) {
        value += amount;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
