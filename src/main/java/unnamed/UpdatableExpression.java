/*
 * Extends Expression with one hook, refresh, which a caller invokes to update the cached value.
 */
package unnamed;

/**
 * An expression that caches its value and recomputes it when refreshed, once per frame.
 */
public interface UpdatableExpression extends Expression {
    void refresh();
}
