package unnamed;

import java.util.UUID;

/**
 * Gives access to both a UUID and the entity it identifies.
 */
public interface UuidEntityRef {

    UUID getUniqueId();

    Entity2 getEntity();
}
