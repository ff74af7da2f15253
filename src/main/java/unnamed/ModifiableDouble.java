/*
 * Wraps one mutable double. ModifiableAttributeInstance keeps its base value and cached value in
 * these and updates them in place with set.
 */
package unnamed;

/**
 * A double that can be shared and changed in place.
 */
public final class ModifiableDouble {
    private double value;

    public ModifiableDouble(double value) {
        this.value = value;
    }

    public double get() {
        return this.value;
    }

    public void set(double value) {
        this.value = value;
    }

    public void add(double amount) {
        this.value += amount;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
