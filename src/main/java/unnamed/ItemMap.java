/*
 * Keeps every map's contents in one static table keyed by map id and shared by all instances.
 * putMapData fills or replaces entries, and the lookups only read them.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * The filled map. The stack metadata is the map id; the map contents the server sends are kept
 * here by id.
 */
public class ItemMap extends BaseItem {
    private static final Int2ObjectMap<MapState> MAPS = new Int2ObjectOpenHashMap<>();

    public ItemMap() {
        // Subtypes are on because each map id is a separate metadata value on this one item.
        this.setHasSubtypes(true);
    }

    public static void putMapData(int id, MapState state) {
        MAPS.put(id, state);
    }

    /**
     * Null until the server has sent this map.
     */
    public static MapState getMapData(int id) {
        return MAPS.get(id);
    }

    /**
     * Null until the server has sent this map.
     */
    public MapState getMapData(ItemStack2 stack, World2 world) {
        return MAPS.get(stack.getMetadata());
    }

    public MapState getMapState(ItemStack2 stack, World2 world) {
        // Same lookup as getMapData(stack, world): the stack's metadata is the id.
        return getMapData(stack, world);
    }

    @Override
    public boolean isComplex() {
        return true;
    }
}
