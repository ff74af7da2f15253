/*
 * Accepts a rail shape only when it is not one of the four corner shapes. PoweredRail uses it to
 * build its SHAPE property.
 */
package unnamed;

import java.util.function.Predicate;

final class RailShapeFilter implements Predicate {
    public boolean isNotCorner(RailShape shape) {
        return shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST && shape != RailShape.SOUTH_WEST;
    }

    @Override
    public boolean test(Object o) {
        return this.isNotCorner((RailShape)o);
    }
}
