/*
 * Declares one test against the client whose default answer is true, so implementers override it
 * only to restrict.
 */
package unnamed;

/**
 * A test against the running client, such as a shader option condition.
 */
public interface Predicate2 {
    // Only MacroPredicate has a condition; the value holders that share this type always match.
    default boolean matches(GameClient client) {
        return true;
    }
}
