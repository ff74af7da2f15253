/*
 * Shared base for block-state properties, where the name and the value class define equality.
 * Subclasses supply the allowed values and can extend equality and the hash through
 * computeHashCode; hashCode caches whatever computeHashCode returns.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class AbstractProperty<T extends Comparable<T>> implements StateProperty<T> {
    private final Class valueClass;
    private final String name;
    /**
     * 0 means not yet computed, so a property whose computed hash is 0 recomputes it on every
     * call.
     */
    private int cachedHashCode;

    protected AbstractProperty(String name, Class valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Class getValueClass() {
        return this.valueClass;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("name", this.name).add("clazz", this.valueClass).add("values", this.getAllowedValues()).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AbstractProperty)) {
            return false;
        } else {
            AbstractProperty other = (AbstractProperty)obj;
            // Value classes are compared by reference; subclasses such as RangedIntProperty add
            // their own checks on top of this one.
            return this.valueClass == other.valueClass && this.name.equals(other.name);
        }
    }

    @Override
    public final int hashCode() {
        int hash;
        if ((hash = this.cachedHashCode) == 0) {
            hash = this.computeHashCode();
            this.cachedHashCode = hash;
        }

        return hash;
    }

    protected int computeHashCode() {
        return 31 * this.valueClass.hashCode() + this.name.hashCode();
    }
}
