package unnamed;

import java.util.Set;

/**
 * Untyped key-to-value store; each implementation sets its own iteration order.
 */
public interface Registry2 extends Iterable {

    Object get(Object key);

    void put(Object key, Object value);

    void remove(Object key);

    Set keySet();
}
