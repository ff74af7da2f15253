/*
 * Pairs a data parameter key with its current value and a dirty flag, which every new entry,
 * copies included, starts with set.
 */
package unnamed;

public class DataEntry<T> {

    private final EntityDataParameter<T> key;
    private T value;

    boolean dirty;

    public DataEntry(EntityDataParameter<T> key, T value) {
        this.key = key;
        this.value = value;
        this.dirty = true;
    }

    public EntityDataParameter<T> getKey() {
        return this.key;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public DataEntry<T> copy() {
        // The value passes through the key's serializer copyValue before going into the new entry.
        return new DataEntry<>(this.key, (T) this.key.getSerializerType().copyValue(this.value));
    }

}
