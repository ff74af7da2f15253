/*
 * Lists the five stair shapes; each reports its lower-case constant name, such as inner_left, as
 * its NamedValue name.
 */
package unnamed;

import java.util.Locale;

/**
 * Stair shapes: straight, or turned inwards or outwards at a corner.
 */
public enum Shape implements NamedValue {
    STRAIGHT,
    INNER_LEFT,
    INNER_RIGHT,
    OUTER_LEFT,
    OUTER_RIGHT;

    public static final Shape[] VALUES = values();

    private final String name = name().toLowerCase(Locale.ROOT);

    @Override
    public String getName() {
        return this.name;
    }
}
