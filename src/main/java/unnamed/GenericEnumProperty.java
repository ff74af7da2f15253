/*
 * Block state property over an enum whose constants carry their own names. Construction fixes the
 * allowed values as an EnumSet and builds a name-to-value map, which parseValue and
 * parseComparable use for lookups by name. The static factories all end in createFromCollection:
 * create takes every constant, the filtered variants first run a predicate over a collection or
 * array, and createFromArray only converts the array to an EnumSet. Equality and hashing add the
 * allowed set to what the base property compares.
 */
package unnamed;

import dev.xdark.clientapi.block.properties.EnumProperty;
import dev.xdark.feder.function.Predicates;

import it.unimi.dsi.fastutil.objects.Object2ReferenceArrayMap;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class GenericEnumProperty<T extends Enum<T> & NamedValue> extends AbstractProperty<T> implements EnumProperty<T> {
    private final Set<T> allowedValues;
    private final Map<String, T> valueByName;

    protected GenericEnumProperty(String name, Class<T> valueClassIn, Collection<T> allowedValuesIn) {
        super(name, valueClassIn);
        // An EnumSet argument is kept by reference, so later changes to it show here; any other
        // collection is copied with EnumSet.copyOf, which requires it to be non-empty and throws
        // IllegalArgumentException otherwise.
        this.allowedValues = allowedValuesIn instanceof EnumSet ? (Set<T>) allowedValuesIn : EnumSet.copyOf(allowedValuesIn);
        // Keys come from each constant's getName; if two constants share a name, the later one in
        // iteration order wins.
        Map<String, T> map = this.valueByName = new Object2ReferenceArrayMap<>(allowedValuesIn.size());
        for (T e : allowedValuesIn) {
            map.put(e.getName(), e);
        }
    }

    @Override
    public final Collection<T> getAllowedValues() {
        return this.allowedValues;
    }

    @Override
    public final Optional<T> parseValue(String val) {
        return Optional.ofNullable(this.valueByName.get(val));
    }

    @Override
    public final T parseComparable(String s) {
        return this.valueByName.get(s);
    }

    public final String enumToName(T val) {
        return val.getName();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof GenericEnumProperty && super.equals(o)) {
            GenericEnumProperty<?> oEnum = (GenericEnumProperty) o;
            // Equal only when the base comparison holds and both properties allow exactly the same
            // constants.
            return this.allowedValues.equals(oEnum.allowedValues);
        } else {
            return false;
        }
    }

    @Override
    protected final int computeHashCode() {
        return 31 * super.computeHashCode() + this.allowedValues.hashCode();
    }

    public static <T extends Enum<T> & NamedValue> GenericEnumProperty<T> create(String name, Class<T> clazz) {
        return createFiltered(name, clazz, Predicates.alwaysTrue());
    }

    public static <T extends Enum<T> & NamedValue> GenericEnumProperty<T> createFiltered(String name, Class<T> clazz, Predicate<T> predicate) {
        return createFromCollection(name, clazz, filterCollection(EnumSet.allOf(clazz), predicate));
    }

    public static <T extends Enum<T> & NamedValue> GenericEnumProperty<T> createFilteredArray(String name, Class<T> clazz, Predicate<T> predicate, T... values) {
        return createFromCollection(name, clazz, filterArray(values, predicate));
    }

    public static <T extends Enum<T> & NamedValue> GenericEnumProperty<T> createFromArray(String name, Class<T> clazz, T... values) {
        return createFromCollection(name, clazz, toEnumSet(values));
    }

    public static <T extends Enum<T> & NamedValue> GenericEnumProperty<T> createFromCollection(String name, Class<T> clazz, Collection<T> values) {
        return new GenericEnumProperty<>(name, clazz, values);
    }

    public static <T extends Enum<T>> Collection<T> filterArray(T[] allValues, Predicate<T> predicateIn) {
        if (allValues.length == 0) {
            return Collections.emptyList();
        }
        // The shortcut is taken only when predicateIn is the same object Predicates.alwaysTrue()
        // returns; any other predicate, even one accepting everything, goes through
        // filterArrayToSet and yields an equal set.
        if (predicateIn == Predicates.<T>alwaysTrue()) {
            return toEnumSet(allValues);
        }
        return filterArrayToSet(allValues, predicateIn);
    }

    public static <T extends Enum<T>> Collection<T> filterCollection(Collection<T> allValues, Predicate<T> predicateIn) {
        if (allValues.isEmpty()) {
            return Collections.emptyList();
        } else if (predicateIn == Predicates.<T>alwaysTrue()) {
            // Returns the input itself, not a copy; create passes a fresh EnumSet.allOf, which the
            // constructor then keeps by reference.
            return allValues;
        } else {
            return filterCollectionToSet(allValues, predicateIn);
        }
    }

    private static <T extends Enum<T>> Collection<T> filterCollectionToSet(Collection<T> values, Predicate<T> predicate) {
        // Requires a non-empty collection, since the first next() would throw
        // NoSuchElementException; filterCollection checks that first. The first element also
        // supplies the enum class when nothing passes the predicate.
        Iterator<T> iterator = values.iterator();
        T e = iterator.next();
        EnumSet<T> enumset;
        if (predicate.test(e)) {
            enumset = EnumSet.of(e);
        } else {
            enumset = EnumSet.noneOf((Class<T>) e.getClass());
        }

        while (iterator.hasNext()) {
            T t = iterator.next();
            if (predicate.test(t)) {
                enumset.add(t);
            }
        }

        return enumset;
    }

    private static <T extends Enum<T>> Collection<T> filterArrayToSet(T[] allValues, Predicate<T> predicateIn) {
        T e = allValues[0];
        EnumSet<T> enumset;
        if (predicateIn.test(e)) {
            enumset = EnumSet.of(e);
        } else {
            enumset = EnumSet.noneOf((Class<T>) e.getClass());
        }

        for (int i = 1, j = allValues.length; i < j; ++i) {
            T t = allValues[i];
            if (predicateIn.test(t)) {
                enumset.add(t);
            }
        }

        return enumset;
    }

    private static <T extends Enum<T>> EnumSet<T> toEnumSet(T[] values) {
        switch (values.length) {
            case 0:
                // With no element to take the class from, the class comes from the array's
                // component type.
                return EnumSet.noneOf((Class<T>) values.getClass().getComponentType());
            case 1:
                return EnumSet.of(values[0]);
            case 2:
                return EnumSet.of(values[0], values[1]);
            case 3:
                return EnumSet.of(values[0], values[1], values[2]);
            case 4:
                return EnumSet.of(values[0], values[1], values[2], values[3]);
            case 5:
                return EnumSet.of(values[0], values[1], values[2], values[3], values[4]);
            default:
                // Beyond five values the first is passed alone and again inside the array; the set
                // drops the repeat, so seven values give a seven-element set.
                return EnumSet.of(values[0], values);
        }
    }

    @Override
    public String getName(Comparable comparable) {
        return enumToName((T) comparable);
    }
}
