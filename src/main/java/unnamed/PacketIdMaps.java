/*
 * Holds two packet lookup tables, class to numeric id and id to a factory that creates the packet,
 * sized from the expected entry count.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ReferenceArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMaps;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMaps;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.function.Supplier;

final class PacketIdMaps {
    final Reference2IntMap<Class<? extends BufferedPacket<?>>> classToId;
    final Int2ReferenceMap<Supplier<? extends BufferedPacket<?>>> idToFactory;

    PacketIdMaps(int length) {
        // Zero gives immutable empty maps, up to 16 entries array maps, larger counts hash maps;
        // length 20, for example, gives open hash maps.
        Reference2IntMap<Class<? extends BufferedPacket<?>>> classToId = length == 0 ? Reference2IntMaps.emptyMap() :
                length <= 16 ? new Reference2IntArrayMap<>(length) : new Reference2IntOpenHashMap<>(length, 1.0f);
        // Absent classes then return -1 rather than 0, so they cannot be taken for id 0.
        if (length != 0) classToId.defaultReturnValue(-1);

        Int2ReferenceMap<Supplier<? extends BufferedPacket<?>>> idToFactory = length == 0 ? Int2ReferenceMaps.emptyMap() :
                length <= 16 ? new Int2ReferenceArrayMap<>(length) : new Int2ReferenceOpenHashMap<>(length);

        this.classToId = classToId;
        this.idToFactory = idToFactory;
    }
}
