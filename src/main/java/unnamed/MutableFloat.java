package unnamed;

/**
 * A float that can be shared and changed in place.
 */
public final class MutableFloat {
    private float value;

    public MutableFloat(float value) {
        this.value = value;
    }

    public float get() {
        return this.value;
    }

    public void set(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
