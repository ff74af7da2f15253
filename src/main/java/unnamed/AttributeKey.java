/*
 * Same case-insensitive lookup as AttributeGroup; since no constants are declared, fromName
 * returns null for every name.
 */
package unnamed;

/**
 * Named single values a shader expression can read; {@link DefaultAttributeResolver} looks names up
 * here. The shader options define none of their own yet.
 */
public enum AttributeKey implements Expression {
    ;

    /** The entry with the name, or null. */
    public static AttributeKey fromName(String name) {
        for (AttributeKey value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
