/*
 * Narrows a double to a float by a plain cast, rounding to the nearest float.
 */
package unnamed;

/**
 * Float helpers for constants computed in double precision.
 */
public final class FloatMath {
    private FloatMath() {
    }

    public static float toFloat(double value) {
        return (float) value;
    }
}
