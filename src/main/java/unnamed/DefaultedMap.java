/*
 * Registry whose get returns a fixed default instead of null when a key is absent.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DefaultedMap extends SimpleRegistry {
    private final Object defaultValue;

    public DefaultedMap(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get(Object key) {
        Object result = super.get(key);
        return result == null ? this.defaultValue : result;
    }

    @Override
    protected Map createMap() {
        // HashMap rounds 69 up to a capacity of 128, and load factor 1.0 defers resizing until 128
        // entries.
        return new HashMap(69, 1.0F);
    }
}
