/*
 * Reads are keyed by this program's EntityDataParameter, while writes take the mod API's
 * DataParameter, so a caller needs both kinds to read and write one entry.
 */
package unnamed;

import dev.xdark.clientapi.entity.DataParameter;

/**
 * Lenient access to an entity's synced entries: reads that tolerate missing entries and writes
 * through the mod API's parameter type.
 */
public interface DataAccessor {
    /** The entry's value, or null when the entry is not registered. */
    Object getValue(EntityDataParameter param);

    /** Whether the entry is registered and holds a value. */
    boolean isSet(EntityDataParameter param);

    void set(DataParameter parameter, Object value);
}
