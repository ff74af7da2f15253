/*
 * Accepts every rail shape except the four corner shapes, so straight and ascending shapes pass;
 * test delegates to isStraight.
 */
package unnamed;

import java.util.function.Predicate;

final class StraightShapePredicate implements Predicate<RailShape> {

	public boolean isStraight(final RailShape value) {
		return value != RailShape.NORTH_EAST && value != RailShape.NORTH_WEST && value != RailShape.SOUTH_EAST && value != RailShape.SOUTH_WEST;
	}

	@Override
	public boolean test(final RailShape value) {
		return isStraight(value);
	}

}
