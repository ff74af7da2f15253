/*
 * Id-mapped registry in which every lookup miss falls back to a default entry. The default value
 * is only captured when putWithId registers the default key, so validate should run after
 * registration to confirm it happened. Each getter calls the parent lookup and substitutes the
 * default when the result is null (or -1 for ids).
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Random;

public final class DefaultedMappedRegistry extends MappedRegistry {
    private final Object defaultKey;
    private Object defaultValue;

    /**
     * Relies on MappedRegistry's no-argument constructor, which sizes the id registry to 256.
     */
    public DefaultedMappedRegistry(Object defaultKey) {
        this.defaultKey = defaultKey;
    }

    public DefaultedMappedRegistry(Object defaultKey, int idMapSize) {
        super(idMapSize);
        this.defaultKey = defaultKey;
    }

    @Override
    public void putWithId(int id, Object key, Object value) {
        if (this.defaultKey.equals(key)) {
            // Registering the default key again replaces the fallback value with the newer one.
            this.defaultValue = value;
        }

        super.putWithId(id, key, value);
    }

    public void validate() {
        // Throws a NullPointerException that names the default key if it was never registered.
        Preconditions.checkNotNull(this.defaultValue, "Missing default of DefaultedMappedRegistry: " + this.defaultKey);
    }

    @Override
    public int getId(Object value) {
        int result = super.getId(value);
        // A -1 result means not found, so the id of the default value is returned in its place.
        return result == -1 ? super.getId(this.defaultValue) : result;
    }

    @Override
    public Object getKey(Object value) {
        Object result = super.getKey(value);
        return result == null ? this.defaultKey : result;
    }

    @Override
    public Object get(Object key) {
        Object result = super.get(key);
        return result == null ? this.defaultValue : result;
    }

    @Override
    public Object getById(int id) {
        Object result = super.getById(id);
        return result == null ? this.defaultValue : result;
    }

    @Override
    public Object getRandomValue(Random random) {
        Object result = super.getRandomValue(random);
        return result == null ? this.defaultValue : result;
    }
}
