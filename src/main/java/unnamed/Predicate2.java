package unnamed;

/**
 * A test against the running client, such as a shader option condition.
 */
public interface Predicate2 {
    boolean matches(GameClient client);
}
