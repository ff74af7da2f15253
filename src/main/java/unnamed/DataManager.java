package unnamed;

import dev.xdark.clientapi.entity.DataParameter;
import dev.xdark.clientapi.entity.EntityDataManager;
import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectCollection;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the entry map for one entity and implements both the internal (…2) API and the client API,
 * writing entries as [id, serializer id, value] and ending each list with id 255.
 */
public final class DataManager implements DataAccessor, EntityDataManager {
    /**
     * Highest parameter id handed out so far for each entity class. The constructor also uses it
     * as the initial map capacity.
     */
    private static final Reference2IntMap<Class<? extends Entity2>> classIds = new Reference2IntOpenHashMap<>();
    private final Entity2 owner;
    private final Int2ObjectMap<DataEntry<?>> entries;
    private boolean empty;
    private boolean dirty;

    public MutableBlockState pushReaction;
    public BlockVector sound;

    public DataManager(Entity2 owner) {
        // Classes that have no assigned ids fall back to a capacity of 16.
        this.entries = new Int2ObjectOpenHashMap<>(classIds.getOrDefault(owner.getClass(), 16));
        this.empty = true;
        this.pushReaction = Blocks.AIR.getDefaultState();
        this.sound = BlockVector.ORIGIN;
        this.owner = owner;
    }

    /**
     * Generates and returns new {@link EntityDataParameter}
     * based on provided {@link EntityDataSerializer} and
     * {@link Class}.
     *
     * @param entityType Entity type.
     * @param serializer Serializer.
     * @param <T>        Type to handle.
     * @return Data parameter with serializer.
     */
    public static <T> EntityDataParameter<T> assignId(Class<? extends Entity2> entityType, EntityDataSerializer<T> serializer) {
        // Ids continue after those of the nearest superclass that has ids, so a subclass never
        // reuses an inherited id. If the parent's last id is 2, the child's first id is 3.
        int idx;
        if (!classIds.containsKey(entityType)) {
            int parentIndex = 0;
            Class<?> parent = entityType;
            // The walk stops at Entity2. A class with no registered ancestor starts at 0.
            while (parent != Entity2.class) {
                parent = parent.getSuperclass();
                if (classIds.containsKey(parent)) {
                    parentIndex = classIds.getInt(parent) + 1;
                    break;
                }
            }
            idx = parentIndex;
        } else {
            idx = classIds.getInt(entityType) + 1;
        }
        classIds.put(entityType, idx);
        return serializer.newDataParameter(idx);
    }

    /**
     * Registers entity data parameter.
     *
     * @param parameter Parameter.
     * @param value     Default value.
     * @param <T>       Type to handle.
     */
    public <T> void register2(EntityDataParameter<T> parameter, T value) {
        int id = parameter.getId();
        // Ids must be unique within one manager. Registering the same parameter twice throws.
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + '!');
        } else {
            addEntry(parameter, value);
        }
    }

    /**
     * Adds entity data manager entry.
     *
     * @param parameter Parameter.
     * @param value     Default value.
     * @param <T>       Type to handle.
     */
    private <T> void addEntry(EntityDataParameter<T> parameter, T value) {
        DataEntry<T> entry = new DataEntry<>(parameter, value);
        entries.put(parameter.getId(), entry);
        // Once set, this flag is never reset. Entries cannot be removed.
        empty = false;
    }

    /**
     * Returns data entry.
     *
     * @param parameter Parameter to look for.
     * @param <T>       Type to handle.
     * @return Data entry or {@code null} if the parameter is not registered.
     */
    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> getEntry(EntityDataParameter<T> parameter) {
        return (DataEntry<T>) entries.get(parameter.getId());
    }

    /**
     * Returns value of the given parameter.
     *
     * @param parameter Parameter.
     * @param <T>       Type to handle.
     * @return Value of parameter.
     * @throws NullPointerException If data entry for the parameter is not registered.
     */
    public <T> T get2(EntityDataParameter<T> parameter) {
        return getEntry(parameter).getValue();
    }

    /**
     * Sets value of the given parameter.
     *
     * @param parameter Parameter.
     * @param value     New value.
     * @param <T>       Type to handle.
     * @throws NullPointerException If data entry for the parameter is not registered.
     */
    public <T> void set2(EntityDataParameter<T> parameter, T value) {
        DataEntry<T> entry = getEntry(parameter);
        // Only a real change, judged by Objects.equals, notifies the owner and marks the entry
        // dirty.
        if (!Objects.equals(value, entry.getValue())) {
            entry.setValue(value);
            // The owner is notified before the dirty flags are set.
            owner.onDataChanged(parameter);
            entry.setDirty(true);
            dirty = true;
        }
    }

    /**
     * Marks specified parameter as dirty.
     *
     * @param parameter Parameter.
     * @throws NullPointerException If data entry for the parameter is not registered.
     */
    public <T> void markDirty(EntityDataParameter<T> parameter) {
        getEntry(parameter).setDirty(true);
        dirty = true;
    }

    /**
     * @return Whether some parameter values
     * have been modified since last call of {@link #clearDirty()}.
     */
    public boolean isDirty() {
        return dirty;
    }

    public static void writeEntries(List<DataEntry<?>> parameters, ByteBuf buffer) {
        // A null list writes only the terminator.
        if (parameters != null) {
            int i = 0;
            for (int j = parameters.size(); i < j; ++i) {
                DataEntry<?> entry = parameters.get(i);
                writeEntry(buffer, entry);
            }
        }
        // The reader stops at 255, so 255 cannot be used as a parameter id.
        writeId(255, buffer);
    }

    public void writeAll(ByteBuf buffer) {
        ObjectCollection<DataEntry<?>> views = this.entries.values();
        int size = views.size();
        if (size != 0) {
            Iterator<DataEntry<?>> it = views.iterator();
            // The do/while runs exactly size times. For size 3 it writes, then the checks 3>1, 2>1
            // and 1>1 allow two more writes.
            do {
                //noinspection ConstantConditions
                writeEntry(buffer, it.next());
            } while (size-- > 1);
        }
        writeId(255, buffer);
    }

    public List<DataEntry<?>> copyAll() {
        ObjectCollection<DataEntry<?>> views = this.entries.values();
        int size = views.size();
        if (size == 0) {
            // An empty manager returns the shared immutable empty list.
            return Collections.emptyList();
        }
        List<DataEntry<?>> list = new ArrayList<>(size);
        Iterator<DataEntry<?>> it = views.iterator();
        do {
            // Each value is copied through its serializer, so the list does not share mutable
            // values with this manager.
            list.add(it.next().copy());
        } while (size-- > 1);
        return list;
    }

    private static <T> void writeEntry(ByteBuf buffer, DataEntry<T> entry) {
        EntityDataParameter<T> param = entry.getKey();
        int id = EntityDataSerializers.getId(param.getSerializerType());
        // An unknown serializer throws before any bytes of this entry are written.
        if (id < 0) {
            throw new EncoderException("Unknown serializer type " + param.getSerializerType());
        } else {
            writeId(param.getId(), buffer);
            NetUtil.writeVarInt(id, buffer);
            param.getSerializerType().writeValue(buffer, entry.getValue());
        }
    }

    public static List<DataEntry<?>> readEntries(ByteBuf buffer) {
        List<DataEntry<?>> list = null;
        int id;
        while ((id = readId(buffer)) != 255) {
            // Returns null, not an empty list, when only the terminator is present. Callers must
            // check.
            if (list == null) list = new ArrayList<>();
            int i = NetUtil.readVarInt(buffer);
            EntityDataSerializer serializer = EntityDataSerializers.getById(i);
            if (serializer == null) {
                throw new DecoderException("Unknown serializer type " + i);
            }
            // The parameter is rebuilt from the wire id alone. Its type comes from the serializer
            // id, so the raw types are unavoidable here.
            list.add(new DataEntry<>(serializer.newDataParameter(id), serializer.readValue(buffer)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void updateFrom(List<DataEntry<?>> entries) {
        int i = 0;
        // A null list throws, and readEntries can return null.
        for (int j = entries.size(); i < j; i++) {
            DataEntry<?> entry = entries.get(i);
            DataEntry<?> current = this.entries.get(entry.getKey().getId());
            // Ids this manager never registered are skipped silently.
            if (current != null) {
                // There is no equality check here, so every matching entry notifies the owner.
                // Only the manager-wide dirty flag is set, not the entry's.
                copyValue((DataEntry<Object>) current, entry);
                owner.onDataChanged(entry.getKey());
                dirty = true;
            }
        }
    }

    protected <T> void copyValue(DataEntry<T> target, DataEntry<?> from) {
        //noinspection unchecked
        target.setValue((T) from.getValue());
    }

    /**
     * @return Whether there are no data entries registered.
     */
    public boolean isEmpty() {
        // Reports whether nothing has ever been registered.
        return empty;
    }

    /**
     * Clears dirty state.
     */
    public void clearDirty() {
        dirty = false;
        for (ObjectIterator<DataEntry<?>> it = entries.values().iterator(); it.hasNext(); ) {
            it.next().setDirty(false);
        }
    }

    @Override
    public Object getValue(EntityDataParameter param) {
        // Unlike get2, this method tolerates unregistered parameters and returns null.
        DataEntry<?> v = getEntry(param);
        return v == null ? null : v.getValue();
    }

    @Override
    public boolean isSet(EntityDataParameter param) {
        DataEntry<?> entry = getEntry(param);
        // An entry that is registered but holds a null value counts as not set.
        return entry != null && entry.getValue() != null;
    }

    // With flag 0x80 set, entry ids are written as VarInts instead of single bytes
    public static void writeId(int id, ByteBuf buf) {
        if ((ConstantFlags.flags & 0x80) != 0) {
            NetUtil.writeVarInt(id, buf);
        } else {
            // Only the low 8 bits are written, so in byte mode ids above 255 wrap. For example,
            // 256 becomes 0.
            buf.writeByte(id);
        }
    }

    public static int readId(ByteBuf buf) {
        // Must make the same flag decision as writeId, or the stream loses sync.
        return (ConstantFlags.flags & 0x80) != 0 ? NetUtil.readVarInt(buf) : buf.readUnsignedByte();
    }

    public void register(DataParameter parameter, Object value) {
        // Client-API parameters are converted first. The cast assumes the adapter returns an
        // EntityDataParameter.
        register2((EntityDataParameter) Adapters.fromDataParameter(parameter), value);
    }

    public Object get(DataParameter parameter) {
        return get2((EntityDataParameter) Adapters.fromDataParameter(parameter));
    }

    @Override
    public void set(DataParameter parameter, Object value) {
        set2((EntityDataParameter) Adapters.fromDataParameter(parameter), value);
    }
}
