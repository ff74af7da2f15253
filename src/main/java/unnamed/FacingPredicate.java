/*
 * Accepts every Direction except DOWN; test casts its argument, so non-Direction input throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

final class FacingPredicate implements Predicate
{
    public boolean acceptsFacing(Direction facing)
    {
        return facing != Direction.DOWN;
    }

    @Override
    public boolean test(Object o)
    {
        return acceptsFacing((Direction) o);
    }
}
