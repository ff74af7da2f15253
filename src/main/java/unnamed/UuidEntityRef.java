/*
 * Gives access to an owner both by UUID and as an Entity2.
 */
package unnamed;

import java.util.UUID;

public interface UuidEntityRef {

    UUID getOwnerId();

    Entity2 getOwnerEntity();
}
