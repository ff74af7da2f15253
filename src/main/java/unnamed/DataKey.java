package unnamed;

/**
 * A typed key that is its own identity: maps keyed by it compare keys by reference.
 */
public final class DataKey<T> {
}
