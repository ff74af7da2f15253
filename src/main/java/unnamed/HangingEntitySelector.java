/*
 * Predicate that accepts only HangingEntity instances.
 */
package unnamed;

import java.util.function.Predicate;

final class HangingEntitySelector implements Predicate<Entity2> {
    public boolean isHangingEntity(Entity2 e) {
        return e instanceof HangingEntity;
    }

    @Override
    public boolean test(Entity2 e) {
        return isHangingEntity(e);
    }
}
