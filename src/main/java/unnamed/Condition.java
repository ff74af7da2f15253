/*
 * Base for expressions whose value comes from evaluate; isTrue turns any such value into a
 * boolean, following nested conditions through evaluate until a plain value remains.
 */
package unnamed;

/**
 * A boolean-valued expression, evaluated on demand.
 */
public abstract class Condition {

    public abstract Object evaluate();

    /**
     * Truth of an evaluated value: booleans as they are, numbers when not zero, constant
     * expressions and conditions by their value, anything else when not null.
     */
    public static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof BooleanValue) {
            return ((BooleanValue) value).getValue();
        }
        if (value instanceof Number) {
            // Compared as a double, so -0.0 equals 0.0 and is false, while NaN differs from 0.0
            // and counts as true.
            return ((Number) value).doubleValue() != 0.0D;
        }
        if (value instanceof Condition) {
            return isTrue(((Condition) value).evaluate());
        }
        return value != null;
    }
}
