/*
 * Builds Direction properties through three factories that lead into one another. createAll passes
 * an always-true filter. createFiltered keeps the directions from EnumSet.allOf that pass the
 * predicate. createFromCollection wraps the resulting collection.
 */
package unnamed;

import dev.xdark.feder.function.Predicates;

import java.util.Collection;
import java.util.EnumSet;
import java.util.function.Predicate;

/**
 * Enum property restricted to Direction values.
 */
public final class DirectionProperty extends GenericEnumProperty<Direction> {
    /**
     * Protected, but the class is final, so only the static factories here create instances.
     */
    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class, values);
    }

    public static DirectionProperty createAll(String name) {
        // Passing the shared alwaysTrue instance lets filterCollection skip filtering and return
        // the full EnumSet unchanged.
        return createFiltered(name, Predicates.alwaysTrue());
    }

    public static DirectionProperty createFiltered(String name, Predicate<Direction> predicate) {
        // EnumSet.allOf starts from every direction in declaration order, DOWN through EAST.
        return createFromCollection(name, filterCollection(EnumSet.allOf(Direction.class), predicate));
    }

    public static DirectionProperty createFromCollection(String name, Collection<Direction> values) {
        return new DirectionProperty(name, values);
    }
}
