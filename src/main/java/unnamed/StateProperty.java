/*
 * Contract for block state properties: implementations supply parseComparable, where null means no
 * match; parseValue wraps that in Optional, and getName defaults to String.valueOf.
 */
package unnamed;

import dev.xdark.clientapi.block.properties.Property;

import java.util.Collection;
import java.util.Optional;

public interface StateProperty<T extends Comparable<T>> extends Property<T> {
    String getName();

    Collection<T> getAllowedValues();

    Class<T> getValueClass();

    T parseComparable(String s);

    default Optional<T> parseValue(String s) {
        return Optional.ofNullable(parseComparable(s));
    }

    default String getName(Comparable comparable) {
        return String.valueOf(comparable);
    }
}
