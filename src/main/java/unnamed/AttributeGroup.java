/*
 * Name lookup for the group enum: fromName scans the constants, ignoring case.
 */
package unnamed;

/**
 * Named groups of values (several components under one name) a shader expression can read; {@link DefaultAttributeResolver} looks names up
 * here. The shader options define none of their own yet.
 */
public enum AttributeGroup implements Expression {
    ;

    /** The entry with the name, or null. */
    public static AttributeGroup fromName(String name) {
        // With no constants declared the loop never runs, so every lookup returns null.
        for (AttributeGroup value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
