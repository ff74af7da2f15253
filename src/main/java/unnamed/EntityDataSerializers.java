/*
 * Registry of the built-in entity data serializers, mapping each to a numeric id in both
 * directions. The static block registers them in a fixed order, so the ids run 0 to 13 by
 * registration position. That order differs from the field order: OPTIONAL_BLOCK_STATE gets id 12
 * and FACING gets 13. register with an explicit id refuses to replace an entry, and unregister
 * drops both mappings.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ReferenceArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Reference2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;

import java.util.Optional;
import java.util.UUID;

public class EntityDataSerializers {
    /**
     * Both maps are declared before the serializer fields and the static block. Static
     * initializers run top to bottom, so the maps exist before any registration.
     */
    public static final Int2ReferenceMap<EntityDataSerializer<?>> SERIALIZERS_BY_ID = new Int2ReferenceArrayMap<>();
    public static final Reference2IntMap<EntityDataSerializer<?>> IDS_BY_SERIALIZER = new Reference2IntArrayMap<>();
    public static final EntityDataSerializer<Byte> BYTE = new ByteSerializer();
    public static final EntityDataSerializer<Integer> VARINT = new VarIntSerializer();
    public static final EntityDataSerializer<Float> FLOAT = new FloatSerializer();
    public static final EntityDataSerializer<String> STRING = new StringSerializer();
    public static final EntityDataSerializer<TextComponent2> TEXT_COMPONENT = new TextComponentSerializer();
    public static final EntityDataSerializer<ItemStack2> ITEM_STACK = new ItemStackSerializer();
    public static final EntityDataSerializer<Optional<MutableBlockState>> OPTIONAL_BLOCK_STATE = new OptionalBlockStateSerializer();
    public static final EntityDataSerializer<Boolean> BOOLEAN = new BooleanSerializer();
    public static final EntityDataSerializer<EntityRotation2> ROTATIONS = new RotationsSerializer();
    public static final EntityDataSerializer<BlockVector> BLOCK_POS = new BlockPosSerializer();
    public static final EntityDataSerializer<Optional<BlockVector>> OPTIONAL_BLOCK_POS = new OptionalBlockPosSerializer();
    public static final EntityDataSerializer<Direction> POSE = new DirectionSerializer();
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = new OptionalUuidSerializer();
    public static final EntityDataSerializer<NBTTagCompound> FACING = new NbtCompoundSerializer();

    public static void register(EntityDataSerializer<?> serializer) {
        // The new id is the current entry count; for example, it is 14 right after the static
        // block.
        int i = SERIALIZERS_BY_ID.size();
        SERIALIZERS_BY_ID.put(i, serializer);
        IDS_BY_SERIALIZER.put(serializer, i);
    }

    public static void register(int id, EntityDataSerializer<?> serializer) {
        // putIfAbsent leaves an existing entry in place and returns it, so a non-null result means
        // the id is taken and the reverse map is not touched.
        if (SERIALIZERS_BY_ID.putIfAbsent(id, serializer) != null) {
            throw new IllegalStateException("Cannot override serializer: " + id);
        }
        IDS_BY_SERIALIZER.put(serializer, id);
    }

    public static void unregister(int id) {
        EntityDataSerializer<?> serializer = SERIALIZERS_BY_ID.remove(id);
        if (serializer != null) {
            // The reverse entry is removed as well, so getId reports -1 for the removed
            // serializer.
            IDS_BY_SERIALIZER.removeInt(serializer);
        }
    }

    public static EntityDataSerializer<?> getById(int id) {
        // An unknown id returns null, the map's default return value.
        return SERIALIZERS_BY_ID.get(id);
    }

    public static int getId(EntityDataSerializer<?> serializer) {
        // An unregistered serializer gives -1, the default set in the static block.
        return IDS_BY_SERIALIZER.getInt(serializer);
    }

    static {
        // This is set before any lookup can run, so misses report -1 rather than 0, which is
        // BYTE's id.
        IDS_BY_SERIALIZER.defaultReturnValue(-1);
        register(BYTE);
        register(VARINT);
        register(FLOAT);
        register(STRING);
        register(TEXT_COMPONENT);
        register(ITEM_STACK);
        register(BOOLEAN);
        register(ROTATIONS);
        register(BLOCK_POS);
        register(OPTIONAL_BLOCK_POS);
        register(POSE);
        register(OPTIONAL_UUID);
        register(OPTIONAL_BLOCK_STATE);
        register(FACING);
    }
}
