package unnamed;

/**
 * An int that can be shared and changed in place.
 */
public final class MutableInt {
    private int value;

    public MutableInt(int value) {
        this.value = value;
    }

    public int get() {
        return this.value;
    }

    public void set(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
