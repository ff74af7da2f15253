/*
 * Holds the shared predicates for filtering entities; the only filter keeps entities that are
 * still alive.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Shared entity filters for world queries.
 */
public final class EntityPredicates {
    /** Entities that are still alive. */
    public static final Predicate<Entity2> ENTITY_SELECTOR = Entity2::isEntityAlive;

    /**
     * Only static members, so the class is never created.
     */
    private EntityPredicates() {
    }
}
