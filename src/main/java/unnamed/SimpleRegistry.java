/*
 * Map-backed registry that the other registries extend. Its map is built by the overridable
 * createMap during field initialisation, so a subclass chooses the map type before its own
 * constructor runs. keySet returns a read-only live view of the map's keys. getRandomValue picks
 * from a lazily built array of values, which put and remove discard whenever the contents change.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.Logger;

public class SimpleRegistry implements Registry2 {
    private static final Logger LOGGER = GameClient.LOGGER;
    /**
     * This initializer runs before any subclass constructor, so a createMap override must not
     * depend on subclass fields.
     */
    protected final Map map = this.createMap();
    private final Set keys;
    /**
     * Snapshot of the values for random picks; null means it must be rebuilt.
     */
    protected Object[] cachedValues;

    protected Map createMap() {
        return new Object2ObjectOpenHashMap();
    }

    public SimpleRegistry() {
        this.keys = Collections.unmodifiableSet(this.map.keySet());
    }

    @Override
    public Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public void put(Object key, Object value) {
        this.map.put(key, value);
        // Cleared even when the value is unchanged, so the next random pick rebuilds the snapshot.
        this.cachedValues = null;
    }

    @Override
    public void remove(Object key) {
        Object result = this.map.remove(key);

        if (result != null) {
            this.cachedValues = null;
        }
    }

    @Override
    public Set keySet() {
        return this.keys;
    }

    public Object getRandomValue(Random random) {
        if (this.cachedValues == null) {
            Collection values = this.map.values();

            if (values.isEmpty()) {
                // An empty map returns null and leaves the snapshot unbuilt, so later puts are
                // still picked up.
                return null;
            }

            this.cachedValues = values.toArray(new Object[0]);
        }

        // With three values, nextInt(3) yields an index from 0 to 2 into the snapshot.
        return this.cachedValues[random.nextInt(this.cachedValues.length)];
    }

    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        return this.map.values().iterator();
    }

    public int size() {
        return this.map.size();
    }
}
