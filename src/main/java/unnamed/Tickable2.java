/*
 * Declares a single tick method with no arguments or result.
 */
package unnamed;

public interface Tickable2 {

    void tick();
}
