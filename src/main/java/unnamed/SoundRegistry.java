/*
 * Registry of SoundPool entries keyed by each pool's location. createMap builds the backing
 * HashMap and keeps it in textureMap, so clear() relies on createMap having run first.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SoundRegistry extends SimpleRegistry {
    private Map<NamespacedId, SoundPool> textureMap;

    @Override
    protected Map<NamespacedId, SoundPool> createMap() {
        // Keeps the map handed to the registry so that clear() empties that same instance.
        this.textureMap = new HashMap<>();
        return this.textureMap;
    }

    public void addEntry(SoundPool entry) {
        this.put(entry.getLocation(), entry);
    }

    public void clear() {
        this.textureMap.clear();
    }
}
