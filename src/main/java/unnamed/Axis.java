/*
 * Axis constants with cached lower-case names and a cached values array.
 */
package unnamed;

import dev.xdark.clientapi.util.EnumFacing;

import java.util.Locale;

/**
 * The three coordinate axes; Y is the vertical one.
 */
public enum Axis implements NamedValue, EnumFacing.Axis {
    X,
    Y,
    Z;

    /**
     * values() returns a new array on each call; this one is shared, so it must not be written.
     */
    public static final Axis[] VALUES = values();

    /**
     * Locale.ROOT keeps the names x, y and z under any default locale.
     */
    private final String name = name().toLowerCase(Locale.ROOT);

    public boolean isHorizontal() {
        return this != Y;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
