/*
 * An enum of built-in expressions, each carrying a lookup key.
 */
package unnamed;

/**
 * Built-in expressions that ExpressionRegistry registers under their keys, besides the option
 * entries and biome ids.
 */
public enum ExpressionOption implements Expression {
    /**
     * No constants are declared, so this enum supplies no keys.
     */
    ;

    private final String key;

    ExpressionOption(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
