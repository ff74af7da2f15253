/*
 * Holds two constant keys. DataKey has no fields and no equals of its own, so lookups must use
 * these exact instances.
 */
package unnamed;

import ru.cristalix.core.datasync.EntityScaleData;
import ru.cristalix.core.datasync.EntitySleepData;

/**
 * Keys of the values the server keeps in sync on an entity: its model scale and its sleep
 * state. Each key is its own slot (matched by identity).
 */
public final class DataSyncKeys {
    public static final DataKey<EntityScaleData> SCALE = new DataKey<>();
    public static final DataKey<EntitySleepData> SLEEP = new DataKey<>();

    private DataSyncKeys() {
    }
}
