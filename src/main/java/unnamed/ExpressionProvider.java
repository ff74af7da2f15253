/*
 * Callers may use either get or resolve. An implementation that overrides one of them answers the
 * same through both.
 */
package unnamed;

/**
 * Looks up expressions by name. Implementations supply one of the two methods; the other
 * delegates to it. Unknown names give null.
 */
public interface ExpressionProvider {

    default Expression get(String name) {
        return resolve(name);
    }

    default Expression resolve(String name) {
        return get(name);
    }
}
