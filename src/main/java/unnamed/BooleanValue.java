/*
 * Pairs each constant with its Java boolean; of and getValue convert in either direction, so
 * of(b).getValue() always equals b.
 */
package unnamed;

/**
 * The two truth values of the shader option language.
 */
public enum BooleanValue {
    TRUE(true),
    FALSE(false);

    private final boolean value;

    BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public static BooleanValue of(boolean value) {
        return value ? TRUE : FALSE;
    }
}
