/*
 * Filter for the hopper's FACING property that accepts every direction except UP.
 */
package unnamed;

import java.util.function.Predicate;

final class FacingNotUpPredicate implements Predicate {

    public boolean apply(Direction p) {
        return p != Direction.UP;
    }

    @Override
    public boolean test(Object o) { return this.apply((Direction) o); }
}
