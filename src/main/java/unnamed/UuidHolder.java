/*
 * Declares a single accessor, getSender, for the UUID tied to an implementing object.
 */
package unnamed;

import java.util.UUID;

/**
 * Something that carries the UUID of the player it comes from.
 */
public interface UuidHolder {
    UUID getSender();
}
