/*
 * Raw Predicate that accepts non-null entities whose canBeCollidedWith returns true; test casts
 * its argument to Entity2.
 */
package unnamed;

import java.util.function.Predicate;

class ValidEntityPredicate implements Predicate {

    final GameRenderer owner;

    ValidEntityPredicate(GameRenderer owner) {
        this.owner = owner;
    }

    public boolean isValid(Entity2 entity) {
        return entity != null && entity.canBeCollidedWith();
    }

    @Override
    public boolean test(Object arg) {
        // An argument that is not an Entity2 makes the cast throw ClassCastException.
        return this.isValid((Entity2) arg);
    }
}
