/*
 * Implementations work out the float from whichever client is passed to getValue.
 */
package unnamed;

/**
 * A float that may depend on the client's current state.
 */
public interface FloatValue extends Expression {
    float getValue(GameClient client);
}
