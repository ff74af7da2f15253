/*
 * Holds light sources by entity id, plus a list of the same values for index-based loops. Each
 * add, effective remove or clear marks the list dirty, and getSources rebuilds it from the map
 * only then, so unchanged reads reuse it. There is no locking here; EntityLighting synchronizes
 * every call.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public final class LightSourceMap {
    private final Int2ReferenceMap<LightSource> sourcesById = new Int2ReferenceOpenHashMap();
    private final List<LightSource> sourceList = new ReferenceArrayList();
    private boolean listDirty;

    public void addSource(int entityId, LightSource source) {
        sourcesById.put(entityId, source);
        markDirty();
    }

    public LightSource getSource(int entityId) {
        return (LightSource)sourcesById.get(entityId);
    }

    public int size() {
        return sourcesById.size();
    }

    public LightSource removeSource(int entityId) {
        LightSource source = (LightSource)sourcesById.remove(entityId);

        if(source != null) {
            markDirty();
        }

        return source;
    }

    public void clear() {
        sourcesById.clear();
        sourceList.clear();
        markDirty();
    }

    private void markDirty() {
        listDirty = true;
    }

    /**
     * Returns the internal list, which the next rebuild empties and refills in place.
     */
    public List<LightSource> getSources() {
        if(listDirty) {
            sourceList.clear();
            sourceList.addAll(sourcesById.values());
            listDirty = false;
        }

        return sourceList;
    }
}
