/*
 * Wraps an insertion-ordered LinkedHashMap and lowercases each key with Locale.ROOT before put,
 * get, containsKey and remove, so lookups ignore case. For example, put("Foo", 1) stores the entry
 * under "foo", and get("FOO") then returns 1. Value queries, size, clear and the view methods pass
 * straight to the backing map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Map with case-insensitive key search.
 */
@Deprecated
public final class CaseInsensitiveMap implements Map {
    private final Map map = new LinkedHashMap<>();

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        // Any key type is accepted through toString; a null key throws NullPointerException.
        return map.containsKey(key.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key.toString().toLowerCase(Locale.ROOT));
    }

    public Object putLowerCase(String name, Object obj) {
        return map.put(name.toLowerCase(Locale.ROOT), obj);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public void putAll(Map m) {
        for (Iterator<Map.Entry> it = m.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry entry = it.next();
            // Keys of m must be Strings, or the cast throws ClassCastException.
            putLowerCase((String) entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        // Views expose the stored lowercased keys, not the spellings callers passed in.
        return map.keySet();
    }

    @Override
    public Collection values() {
        return map.values();
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

    @Override
    public Object put(Object key, Object value) {
        return putLowerCase((String) key, value);
    }
}
