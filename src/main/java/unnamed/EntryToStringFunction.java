/*
 * Formats one property-to-value map entry as name=value, with the property rendering its own
 * value, and writes <NULL> for a null entry.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

final class EntryToStringFunction implements Function<Map.Entry<StateProperty<?>, Comparable<?>>, String> {

    @Override
    public String apply(Map.Entry<StateProperty<?>, Comparable<?>> entry) {
        if (entry == null) {
            return "<NULL>";
        } else {
            StateProperty key = entry.getKey();
            return key.getName() + '=' + this.propertyValueString(key, entry.getValue());
        }
    }

    /**
     * Goes through a typed helper so the raw value reaches the property's own getName(value)
     * formatter.
     */
    private <T extends Comparable<T>> String propertyValueString(StateProperty<T> stateProperty, Comparable<?> value) {
        return stateProperty.getName(value);
    }
}
