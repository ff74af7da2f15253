/*
 * Wraps a fixed array of horizontal directions as a list. get and size read the array;
 * AbstractList's mutators throw, so the list cannot be changed through it. facings hands out
 * copies instead of the array.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The horizontal directions as one unmodifiable list, in clockwise order from north. Being a
 * collection, it can also serve as the value set of a facing property.
 */
public final class DirectionPlane extends AbstractList<Direction> {
    /**
     * The only instance, since the constructor is private; get(0) is NORTH.
     */
    public static final DirectionPlane HORIZONTAL = new DirectionPlane(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    private final Direction[] facings;

    private DirectionPlane(Direction... facings) {
        this.facings = facings;
    }

    /**
     * A fresh array each call, so callers may keep or change it.
     */
    public Direction[] facings() {
        return this.facings.clone();
    }

    public DirectionPlane getDirections() {
        return this;
    }

    @Override
    public Direction get(int index) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return this.facings[index];
    }

    @Override
    public int size() {
        return this.facings.length;
    }
}
