/*
 * Property-function registry for one item, backed by a HashMap keyed by NamespacedId with initial
 * capacity 2.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class PropertyMapHolder extends SimpleRegistry {

    final BaseItem item;

    PropertyMapHolder(BaseItem item) {
        this.item = item;
    }

    @Override
    protected Map<NamespacedId, ItemPropertyFunction> createMap() {
        return new HashMap<>(2);
    }
}
