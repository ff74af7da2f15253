/*
 * Single-method hook, usable as a lambda, that maps a name to an Expression.
 */
package unnamed;

/**
 * Resolves a name in a shader expression to the value it stands for; null for an unknown name.
 */
public interface AttributeResolver {
    Expression resolve(String name);
}
