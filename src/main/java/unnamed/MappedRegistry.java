/*
 * Registry that resolves keys, values and integer ids in both directions. The key→value map is a
 * HashBiMap chosen by createMap, so inverseMap is its live value→key view. The id↔value mapping is
 * kept separately in idMap. putWithId fills both structures, while iteration and values() read
 * only from idMap, so values added with plain put are reachable by key but not by iteration.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MappedRegistry extends SimpleRegistry implements Registry {
    protected final IdRegistry idMap;
    protected final Map inverseMap;

    public MappedRegistry(int idMapSize) {
        this.idMap = new IdRegistry(idMapSize);
        // The cast relies on createMap returning a BiMap; SimpleRegistry's field initializer has
        // already run that override before this constructor body executes.
        this.inverseMap = ((BiMap)this.map).inverse();
    }

    public MappedRegistry() {
        this.idMap = new IdRegistry(256);
        this.inverseMap = ((BiMap)this.map).inverse();
    }

    public void putWithId(int id, Object key, Object value) {
        // The id is registered first, then put stores the key and clears the cached values used
        // for random picks.
        this.idMap.register(value, id);
        this.put(key, value);
    }

    public void removeId(int id) {
        // Only the id and the value→key link are dropped here; the key→value entry stays in the
        // map.
        Object result = this.idMap.remove(id);

        if (result != null) {
            this.inverseMap.remove(result);
        }
    }

    @Override
    public void remove(Object key) {
        Object result = this.map.remove(key);

        if (result != null) {
            // Clears the random-pick snapshot so it cannot return the removed value.
            this.cachedValues = null;
            this.inverseMap.remove(result);
        }
    }

    @Override
    protected Map createMap() {
        return HashBiMap.create();
    }

    @Override
    public Object get(Object key) {
        return super.get(key);
    }

    public Object getKey(Object value) {
        return this.inverseMap.get(value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    public int getId(Object value) {
        return this.idMap.getId(value);
    }

    public Object getById(int id) {
        return this.idMap.getById(id);
    }

    @Override
    public Iterator iterator() {
        return this.idMap.iterator();
    }

    public Collection values() {
        return this.idMap.asList();
    }
}
